/*
 * Static helpers that parse and format "yyyy-MM-dd HH:mm:ss" strings in the device's default time
 * zone, plus four epoch-millisecond stamps taken once, when the class is first initialized.
 */
package com.ellafen.universal_vision_technology.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Set by the static initializer on the first use of DateUtils, so it records class load time
     * rather than any earlier moment.
     */
    static long appStartMillis = System.currentTimeMillis();
    static long initDateMillis = new Date().getTime();
    static long initTimeMillis = System.currentTimeMillis();
    static long initCalendarMillis = Calendar.getInstance().getTimeInMillis();

    /**
     * Returns epoch milliseconds as a decimal string, e.g. "1970-01-01 08:00:00" in a UTC+8 zone
     * gives "0"; input not matching the pattern throws ParseException.
     */
    public static String toTimestamp(String date) throws ParseException {
        Date d = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(date);
        return String.valueOf(d.getTime());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The returned string formats only appStartMillis.
     */
    public static String formatStartTimes() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String r = sdf.format(appStartMillis);
        sdf.format(initDateMillis);
        sdf.format(initTimeMillis);
        sdf.format(initCalendarMillis);
        return r;
    }
}
