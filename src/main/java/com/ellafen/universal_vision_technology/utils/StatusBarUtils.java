/*
 * Sets one of two status bar styles for an activity window. setTranslucent lays content out under
 * a black bar whose opacity comes from alpha. setStatusBar paints the bar white with dark icons
 * where the platform allows. Both make the window draw the bar background itself.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：setTranslucent 让内容延伸到状态栏下，状态栏为按 alpha 变暗的透明色；
 * setStatusBar 为白底深色图标的状态栏。
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setTranslucent(Activity activity, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha is a 0 to 1 fraction scaled to 0 to 255; for example, 0.3 gives round(76.5) = 77.
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Dark status bar icons start at API 23; this call also replaces the decor view's other
        // system UI flags, including the layout flags that setTranslucent sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
