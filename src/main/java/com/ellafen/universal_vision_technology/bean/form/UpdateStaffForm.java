/*
 * Request body for editing a sub-account: the same fields as AddStaffForm plus the id of the
 * account being changed.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 修改子账号
 */
public class UpdateStaffForm {
    private String id;
    private String name;
    private String mobile;
    private String roleIds;

    public UpdateStaffForm(String id, String name, String mobile, String roleIds) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.roleIds = roleIds;
    }
}
