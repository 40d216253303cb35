/*
 * Dictionary types used in queries; its only constant, ROLE, carries the string "ROLE".
 */
package com.ellafen.universal_vision_technology.bean.constant;

/**
 * 字典类型
 */
public enum DictTypeEnum {
    ROLE("ROLE");

    private String dictType;

    DictTypeEnum(String dictType) {
        this.dictType = dictType;
    }

    public String getDictType() {
        return dictType;
    }
}
