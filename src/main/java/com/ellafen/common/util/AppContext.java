package com.ellafen.common.util;

import android.content.Context;

/**
 * 全局 Application Context，App.onCreate 里 init 之后各处用 getContext 取。
 */
public class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
