/*
 * Adds or clears the window's keep-screen-on flag, so the display stays lit only while the flag is
 * set.
 */
package com.ellafen.universal_vision_technology.ui.scan.camera;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 扫码时保持屏幕常亮。
 */
public class ScreenKeeper {
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
