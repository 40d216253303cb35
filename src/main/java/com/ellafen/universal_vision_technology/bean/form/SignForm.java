/*
 * Request body with the scanned code text for check-in.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 沙龙签到，code 为扫到的二维码内容
 */
public class SignForm {
    private String code;

    public SignForm(String code) {
        this.code = code;
    }
}
