/*
 * Maps form options to their display text; its single constant is FIRST_LEVEL.
 */
package com.ellafen.universal_vision_technology.bean.constant;

/**
 * 认证表单中选项的显示值
 */
public enum AuthKVEnum {
    FIRST_LEVEL("一级");

    private String value;

    AuthKVEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
