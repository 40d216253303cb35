/*
 * Request body with the new mobile number that should receive a code.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 向新手机号发送验证码
 */
public class UpdateMobileCodeForm {
    private String mobile;

    public UpdateMobileCodeForm(String mobile) {
        this.mobile = mobile;
    }
}
