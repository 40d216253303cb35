/*
 * Checks form input with fixed patterns and a strict date parse; every check returns false for
 * null.
 */
package com.ellafen.universal_vision_technology.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 表单校验：手机号、邮箱、日期（yyyy-MM-dd）。
 */
public class ValidateUtils {

    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9: 13812345678 passes and
     * 12812345678 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A local part of word characters, dots, plus or minus signs, then at least one dot-separated
     * domain label after the @.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private ValidateUtils() {
    }

    public static boolean isMobile(String value) {
        return value != null && MOBILE.matcher(value).matches();
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }

    public static boolean isValidDate(String value) {
        if (value == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(false);
        try {
            format.parse(value);
            // Non-lenient parsing rejects a month of 13. parse may stop before the end of the
            // text, so the length check rejects anything after the ten date characters.
            return value.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }
}
