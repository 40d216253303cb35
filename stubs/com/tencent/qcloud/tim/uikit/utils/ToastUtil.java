// Plain stand-in for TUIKit's com.tencent.qcloud.tim.uikit.utils.ToastUtil (IM UI kit, not served):
// shows a toast on the context TUIKit.init received; before init there is no context and nothing shows.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        Context context = TUIKit.getAppContext();
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
