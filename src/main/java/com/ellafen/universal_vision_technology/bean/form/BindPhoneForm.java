package com.ellafen.universal_vision_technology.bean.form;

/**
 * 绑定手机号
 */
public class BindPhoneForm {
    private String mobile;
    private String code;

    public BindPhoneForm(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
