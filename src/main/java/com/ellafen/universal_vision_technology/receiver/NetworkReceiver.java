/*
 * Shows a toast whenever a received broadcast finds no connected network, and offers a static
 * connectivity check. The check uses the given context, or falls back to the application context
 * stored by register. register must therefore run before calls that pass a null context.
 */
package com.ellafen.universal_vision_technology.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.MessageToast;

/**
 * 网络变化监听：断网时提示；isNetworkConnected 查询当前是否联网（context 为空时用 register 传入的 App）。
 */
public class NetworkReceiver extends BroadcastReceiver {

    private static Context appContext;

    public static void register(App app) {
        appContext = app.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isNetworkConnected(context)) {
            MessageToast.showMessage("网络连接异常，请检查您的网络");
        }
    }

    public static boolean isNetworkConnected(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            // With no context at all, it reports connected rather than failing.
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as isNetworkConnected. */
    public static boolean isNetworkAvalible(Context context) {
        return isNetworkConnected(context);
    }
}
