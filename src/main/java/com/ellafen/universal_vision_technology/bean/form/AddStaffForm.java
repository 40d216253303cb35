/*
 * Request body for a new sub-account: name, mobile, and the role ids in a single string, with no
 * getters.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 新增子账号
 */
public class AddStaffForm {
    private String name;
    private String mobile;
    private String roleIds;

    public AddStaffForm(String name, String mobile, String roleIds) {
        this.name = name;
        this.mobile = mobile;
        this.roleIds = roleIds;
    }
}
