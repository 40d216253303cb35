// Plain stand-in for the old Tencent TUIKit entry class com.tencent.qcloud.tim.uikit.TUIKit (IM UI kit,
// not served; the IM service is not rebuilt). init keeps the application context and the configs.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        TUIKit.configs = configs;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
