/*
 * Groups Android permission names under a Chinese tip shown for them. The varargs constructor
 * accepts single names or a whole group array, such as the library's storage group.
 */
package com.ellafen.universal_vision_technology.bean.enums;

import android.Manifest;

import com.hjq.permissions.Permission;

public enum PermissionEnum {

    STORAGE("存储", Permission.Group.STORAGE),
    FILL("存储", Manifest.permission.MANAGE_EXTERNAL_STORAGE),
    Phone("设备", Manifest.permission.CALL_PHONE),
    CAMERA("相机", Manifest.permission.CAMERA);

    private String tip;
    private String[] permissions;

    PermissionEnum(String tip, String... permissions) {
        this.tip = tip;
        this.permissions = permissions;
    }

    /**
     * Returns the array held by the constant itself, not a copy.
     */
    public String[] getPermissions() {
        return permissions;
    }

    public String getTip() {
        return tip;
    }
}
