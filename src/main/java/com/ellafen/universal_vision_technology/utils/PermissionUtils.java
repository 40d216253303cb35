/*
 * Runs runtime permission requests with callbacks. request finds the permissions still missing,
 * asks the activity for them under a fresh request code and stores the callback.
 * onRequestPermissionsResult, which the page must forward, looks up the code, removes it and
 * reports the permissions that were not granted. The two static lists run in parallel, entry i of
 * codes matching entry i of callbacks, and every caller in the process shares them.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：request 向 Activity 申请，结果经页面的 onRequestPermissionsResult 转到这里再回调。
 */
public class PermissionUtils {

    public interface PermissionCallback {
        /** denied holds the permissions the user did not grant (empty when all were). */
        void onResult(List<String> denied);
    }

    private static final int REQUEST_CODE_BASE = 0x5000;
    /**
     * Each request takes the next number from here: 0x5000, then 0x5001, and so on.
     */
    private static int nextRequestCode = REQUEST_CODE_BASE;
    private static final List<Integer> codes = new ArrayList<>();
    private static final List<PermissionCallback> callbacks = new ArrayList<>();

    private PermissionUtils() {
    }

    /**
     * Asks for the permissions not yet granted; the callback runs at once when none is missing.
     */
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, the callback runs at once with the empty list and no code is
            // stored.
            callback.onResult(missing);
            return;
        }
        int requestCode = nextRequestCode++;
        codes.add(requestCode);
        callbacks.add(callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes that were not issued here, or were already answered, are ignored.
        int index = codes.indexOf(requestCode);
        if (index < 0) {
            return;
        }
        // remove(int) removes by position here, the same position used on callbacks below.
        codes.remove(index);
        PermissionCallback callback = callbacks.remove(index);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied; for example, 2
            // permissions with 1 result leaves the second denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        callback.onResult(denied);
    }
}
