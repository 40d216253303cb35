/*
 * Request body holding one device serial number string.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 设备序列号
 */
public class SnCodeForm {
    private String sn;

    public SnCodeForm(String sn) {
        this.sn = sn;
    }
}
