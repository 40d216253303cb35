/*
 * Request body with three constructor-set strings and no getters. data carries what the earlier
 * 201 reply returned.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 确认绑定已被占用的手机号：手机号、201 返回的数据、当前用户 token
 */
public class ConfirmBindingForm {
    private String mobile;
    private String data;
    private String token;

    public ConfirmBindingForm(String mobile, String data, String token) {
        this.mobile = mobile;
        this.data = data;
        this.token = token;
    }
}
