package com.ellafen.universal_vision_technology.utils.bridge;

import android.os.Build;
import android.webkit.PermissionRequest;

import androidx.annotation.t0;

public class PermissionGrantHandler implements JsActionHandler{
    @t0(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void handle(Object data) {
        PermissionRequest request = (PermissionRequest) data;
        // 授予权限
        request.grant(request.getResources());
    }
}
