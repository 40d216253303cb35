/*
 * Measures system bars in pixels for an Activity. hasNavigationBar decides whether a soft
 * navigation bar exists. getNavigationBarHeight uses that decision and then reads the platform
 * "navigation_bar_height" dimension, or returns 0 when there is no bar. getRealScreenHeight adds
 * that height to the usable display height. getStatusBarHeight reads the platform
 * "status_bar_height" dimension directly.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class ScreenUtils {
    /**
     * 获取虚拟按键的高度
     *
     */
    public static int getNavigationBarHeight(Activity context) {
        int result = 0;
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            // If the platform lacks this dimension, getIdentifier returns 0 and
            // getDimensionPixelSize throws Resources.NotFoundException.
            int resourceId = res.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取真实屏幕高度(屏幕的高度 + 底部虚拟按键栏目的高度)
     *
     */
    public static int getRealScreenHeight(Activity context) {
        int result = 0;
        // The default display height excludes the navigation bar, so for example 2200 + 140 gives
        // 2340.
        result = getNavigationBarHeight(context) + context.getWindowManager().getDefaultDisplay().getHeight();
        return result;
    }

    /**
     * 获取通知栏高度
     *
     */
    public static int getStatusBarHeight(Activity context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 检查是否存在虚拟按键栏
     *
     */
    public static boolean hasNavigationBar(Activity context) {
        boolean hasNavigationBar;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = context.getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);

            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;

            // Only heights are compared: a navigation bar drawn at the side in landscape leaves
            // the heights equal and yields false.
            hasNavigationBar = (realHeight != displayHeight);
            return hasNavigationBar;
        } else {
            // Before API 17 there is no real-size query, so a soft bar is assumed when the device
            // has neither a permanent menu key nor a hardware back key.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavigationBar = !hasMenuKey && !hasBackKey;
            return hasNavigationBar;
        }
    }
}
