package com.ellafen.banner.util;

import android.content.Context;

import com.ellafen.common.utils.DensityUtils;

/**
 * dp → px for banner sizes (same conversion as com.ellafen.common.utils.DensityUtils).
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
