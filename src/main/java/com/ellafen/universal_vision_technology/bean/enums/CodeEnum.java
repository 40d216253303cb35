/*
 * Business result codes held as boxed Integers, so compare them with equals rather than ==, since
 * 200 and 201 are not cached Integer instances.
 */
package com.ellafen.universal_vision_technology.bean.enums;

/**
 * 业务返回码：200 成功，201 已绑定
 */
public enum CodeEnum {
    SUCCESS(200),
    BIND(201);

    private Integer code;

    CodeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
