/*
 * Formats epoch milliseconds as a yyyy-MM-dd date in the device's default time zone; for example,
 * 0 gives 1970-01-01 when that zone is UTC.
 */
package com.ellafen.universal_vision_technology.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化（认证资料里的日期都是 yyyy-MM-dd）。
 */
public class DateUtils2 {

    private DateUtils2() {
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
