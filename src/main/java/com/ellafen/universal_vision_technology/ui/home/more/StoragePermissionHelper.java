/*
 * Asks for storage access only when it is missing: if XXPermissions reports the STORAGE group as
 * not granted, a dialog explains why the access is needed. Only when its callback passes 1 does
 * the helper request read and write external storage with request code 1. When access is already
 * granted, nothing is shown.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.ui.DialogUtils;

import com.hjq.permissions.XXPermissions;

/**
 * 存储权限管理
 */
public class StoragePermissionHelper {
    /**
     * Request code that the activity's onRequestPermissionsResult receives for this request.
     */
    private static final int REQUEST_STORAGE = 1;
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 请求存储权限
     */
    public static void requestStoragePermission(final Activity activity) {
        boolean hasPermission = XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions());
        if (!hasPermission) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission,
                    R.string.storage_permission_robot, R.string.cancle, R.string.confirm, i -> {
                if (i == 1) {
                    ActivityCompat.requestPermissions(activity,
                            STORAGE_PERMISSIONS,
                            REQUEST_STORAGE);
                }
            }, false);
        }
    }


}
