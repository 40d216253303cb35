/*
 * Wraps a single private SharedPreferences file, opened lazily from the application context and
 * cached for all static calls. A family of is* flags all derive from one stored "account_type"
 * string. Typed getters fall back to caller defaults. Whole objects are stored as Gson JSON under
 * their fully qualified class name, so saveObject and getObject pair by class. Writes use apply,
 * which persists asynchronously, except commitString, saveObject and removeObject, which commit
 * synchronously and, for the last two, return success.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellafen.common.util.AppContext;

import com.google.gson.Gson;

/**
 * 配置文件工具类
 */
public class SpUtils {
    private static final String PREF_NAME = "ebike";

    /**
     * Cached after the first getPrefs call; all reads and writes go through that one instance.
     */
    private static SharedPreferences prefs;

    /**
     * A missing key counts as HOME; any other stored value, including "home" in lower case, gives
     * false.
     */
    public static boolean isHomeAccount() {
        return getPrefs().getString("account_type", "HOME").equals("HOME");
    }

    /**
     * 国内（HOME）账号：中文、手机号登录、国内注册与认证、人民币价格、第三方登录等都按它区分
     */
    public static boolean isChinese() {
        return isHomeAccount();
    }

    /**
     * Like every is* flag here, this returns the same value as isHomeAccount, so changing
     * account_type flips all of them together.
     */
    public static boolean isChineseSelected() {
        return isHomeAccount();
    }

    public static boolean isInland() {
        return isHomeAccount();
    }

    public static boolean isDomesticVersion() {
        return isHomeAccount();
    }

    public static boolean isCnyCurrency() {
        return isHomeAccount();
    }

    public static boolean isMobileLogin() {
        return isHomeAccount();
    }

    public static boolean isMobileMode() {
        return isHomeAccount();
    }

    public static boolean isBusinessAccount() {
        return isHomeAccount();
    }

    public static boolean isEnabled() {
        return isHomeAccount();
    }

    public static boolean isSpaceFilterEnabled() {
        return isHomeAccount();
    }

    public static boolean isThirdPartyLoginEnabled() {
        return isHomeAccount();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * Reads the entry saved by saveObject for this exact class; a missing or empty entry gives
     * null, and malformed JSON makes Gson throw.
     */
    public static <T> T getObject(Class<T> clazz) {
        String objectStr = getPrefs().getString(clazz.getName(), "");
        return TextUtils.isEmpty(objectStr) ? null
            : new Gson().fromJson(objectStr, clazz);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; AppContext must already
     * hold a context when this first runs.
     */
    private static synchronized SharedPreferences getPrefs() {
        if (null == prefs) {
            prefs = AppContext.getContext().getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * A missing key yields "", which is indistinguishable from a stored empty string.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static String getStringWithDefault(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }


    /**
     * commit writes synchronously on the calling thread, unlike putString's apply, so the value is
     * on disk when this returns.
     */
    public static void commitString(String key, String value){
        getPrefs().edit().putString(key, value).commit();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * The key comes from the runtime class, so a subclass instance removes only the subclass's
     * entry.
     */
    public static boolean removeObject(Object object) {
        return getPrefs().edit().remove(object.getClass().getName())
            .commit();
    }

    /**
     * Keyed by the runtime class name, e.g. a saved instance of class Foo is read back only by
     * getObject(Foo.class); a later save of the same class overwrites it.
     */
    public static boolean saveObject(Object object) {
        SharedPreferences.Editor editor = getPrefs().edit();
        Gson gson = new Gson();
        String objectStr = gson.toJson(object);
        return editor.putString(object.getClass().getName(), objectStr)
            .commit();
    }

}
