/*
 * Grants a WebView PermissionRequest every resource it asked for, without asking the user.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.os.Build;
import android.webkit.PermissionRequest;

import androidx.annotation.RequiresApi;

public class PermissionGrantHandler implements JsActionHandler{
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void handle(Object data) {
        // The payload must be a PermissionRequest, or this cast throws ClassCastException.
        PermissionRequest request = (PermissionRequest) data;
        // 授予权限
        request.grant(request.getResources());
    }
}
