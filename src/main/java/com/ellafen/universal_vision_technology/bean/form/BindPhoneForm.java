/*
 * Request body of mobile, verification code and token. The fields are only set by the constructor
 * and have no getters.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 绑定手机号：手机号、验证码、当前用户 token（登录后尚未绑定手机号时，会话里还没有用户，请求头不带 token）
 */
public class BindPhoneForm {
    private String mobile;
    private String code;
    private String token;

    public BindPhoneForm(String mobile, String code, String token) {
        this.mobile = mobile;
        this.code = code;
        this.token = token;
    }
}
