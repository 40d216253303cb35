package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * 语言判断（按界面当前的语言）和调试日志。
 */
public class LanguageUtils {

    private static final String TAG = "LanguageUtils";

    private LanguageUtils() {
    }

    /** true when the context's current UI language is Chinese. */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /** Same as isChinese. */
    public static boolean isChineseLocale(Context context) {
        return isChinese(context);
    }

    /** Logs the text of a scanned code. */
    public static void handleScanResult(String result) {
        log("scan result: " + result);
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
