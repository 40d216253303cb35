/*
 * A marketing-material category name with a list of second-level children, each an id and a name.
 * Both levels are read-only.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

/**
 * 营销资料分类，child 为二级分类
 */
public class MarketingCategoryBean {
    private String name;
    private List<Child> child;

    public String getName() {
        return name;
    }

    public List<Child> getChild() {
        return child;
    }

    public static class Child {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
