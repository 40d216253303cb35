/*
 * A Serializable wrapper around a single merchant name, set at construction.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class MerchantBean implements Serializable {
    public MerchantBean(String name) {
        this.name = name;
    }

    public String name;
}
