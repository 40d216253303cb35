/*
 * Converts dp to px by multiplying by the display density and rounding, using either the system
 * metrics or a given context's. Also reads the screen width and the status bar height.
 */
package com.ellafen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px 换算和屏幕尺寸。
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        // For example, 10dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Status bar height in px, 0 when the system has none. */
    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the resource is missing, so the height becomes 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
