/*
 * Starts an activity of the given class from another activity, using a plain explicit Intent with
 * no extras or flags.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转。
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
