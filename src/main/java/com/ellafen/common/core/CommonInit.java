/*
 * Holds one static debug flag set by init; log and e write to Logcat only while it is true.
 */
package com.ellafen.common.core;

import android.util.Log;

/**
 * 公共模块初始化：init 设定是否调试，调试时 log / e 输出日志。
 */
public class CommonInit {

    private static boolean debug;

    private CommonInit() {
    }

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // A null msg is logged as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
