/*
 * A label-value pair: both strings are set once in the constructor and have no setters, so they
 * are only read afterwards.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 键值对（标签 + 值）
 */
public class KVBean {
    private String key;
    private String value;

    public KVBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
