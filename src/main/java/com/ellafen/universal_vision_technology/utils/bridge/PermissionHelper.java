/*
 * Runs a bridge handler only after its runtime permissions are granted, using XXPermissions on the
 * current activity. requestPermissions calls handler.handle(data) only when all requested
 * permissions are granted. On a denial it posts a PermissionDeniedEvent on the default EventBus.
 * When the user chose not to be asked again, it also shows a dialog with tipMsg that can open the
 * app's permission settings. dispatch runs a handler directly, with no check.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import androidx.annotation.NonNull;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.eventbus.PermissionDeniedEvent;
import com.ellafen.universal_vision_technology.ui.DialogUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHelper {

    public static void requestPermissions(Object data, JsActionHandler handler,String tipMsg,  String... permissions) {
        // 申请权限
        XXPermissions.with(App.getInstance().getCurrentActivity())
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted, boolean all) {
                        // all is false when only some permissions were granted; then the handler
                        // does not run.
                        if (all) {
                            handler.handle(data);  // 权限全部授予时执行
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDenied, boolean doNotAskAgain) {
                        // Posted on every denial, before the dialog decision, so subscribers hear
                        // about it whether or not a dialog follows.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionDeniedEvent()); // 使用事件通知
                        if (doNotAskAgain) {
                            // 提示用户权限被拒绝，并弹出对话框引导用户手动授予权限
                            DialogUtils.showPermissionSettingDialog(App.getInstance().getCurrentActivity(), R.string.to_open, R.string.i_known, which -> {
                                // Only the choice reported as 1 opens the system permission page
                                // for the denied permissions; any other choice just closes the
                                // dialog.
                                if (which == 1) {
                                    XXPermissions.startPermissionActivity(App.getInstance().getCurrentActivity(), permissionsDenied);
                                }
                            }, tipMsg, false);
                        }
                    }
                });
    }



    // 提供通用的 JS 处理逻辑（不同处理类实现自己的 handle 方法）
    public static void dispatch(Object data, JsActionHandler handler) {
        handler.handle(data);
    }

}
