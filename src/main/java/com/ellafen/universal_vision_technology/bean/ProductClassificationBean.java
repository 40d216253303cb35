/*
 * A product category with an id, Chinese and English names, and its second-level categories. These
 * repeat the same three fields one level down.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

/**
 * 产品分类，second 为二级分类
 */
public class ProductClassificationBean {
    private String categoryId;
    private String name;
    private String nameEn;
    /**
     * SecondDTO has no list of its own, so the category tree is at most two levels deep.
     */
    private List<SecondDTO> second;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public List<SecondDTO> getSecond() {
        return second;
    }

    public static class SecondDTO {
        private String categoryId;
        private String name;
        private String nameEn;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
