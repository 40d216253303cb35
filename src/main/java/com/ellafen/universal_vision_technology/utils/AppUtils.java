/*
 * Reads the installed app's version code and debounces clicks. isRapidClick and isClickAllowed
 * share one static last-click time and one interval, so a call to either affects the next call to
 * the other, across every button that uses them.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getVersionCode(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
        PackageInfo packInfo;
        int versionCode = 0;
        try {
            // Flag 0 asks for no extra package data. On any failure the method returns the fixed
            // text 1.0.0 instead of a number.
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);// 获取当前包信息
            versionCode = packInfo.versionCode;// 获取版本号
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0.0";
        }

        return versionCode + "";
    }

    private static long btnLastClickTime = 0;
    private static int intervalMillis = 1000;

    /**
     * @return true=重复点击，需拦截事件；
     * false=不是重复点击，放行当前事件
     */
    public static boolean isRapidClick() {
        // Overwrites the shared interval with 800 ms, so a later isClickAllowed(0) also uses 800.
        // Example: taps at 1000 and 1500 ms give 500 < 800, so true.
        intervalMillis = 800;
        long nowTimes = System.currentTimeMillis();
        boolean isHandle = (nowTimes - btnLastClickTime) < intervalMillis;
        // The time is stored even for a blocked tap, so steady tapping keeps extending the block.
        btnLastClickTime = nowTimes;
        return isHandle;
    }

    /**
     * @param i 防抖间隔，为0时沿用上次的间隔
     * @return true=不是重复点击，放行当前事件；
     * false=重复点击，需拦截事件
     */
    public static boolean isClickAllowed(int i) {
        if (i != 0){
            intervalMillis = i;
        }
        long nowTimes = System.currentTimeMillis();
        boolean isHandle = (nowTimes - btnLastClickTime) >= intervalMillis;
        btnLastClickTime = nowTimes;
        return isHandle;
    }
}
