/*
 * One dictionary entry, such as a role: an id with its display name.
 */
package com.ellafen.universal_vision_technology.bean.vo;

/**
 * 字典项（角色）
 */
public class DictVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
