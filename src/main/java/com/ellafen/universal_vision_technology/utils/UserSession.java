/*
 * Holds the signed-in user's data in one process-wide instance and persists it through SpUtils.
 * The user info is cached in memory after the first read of its JSON string, and setUserInfo and
 * clear keep the cache and storage in step. The account, langrem and csbv values are stored under
 * their own keys.
 */
package com.ellafen.universal_vision_technology.utils;

import android.text.TextUtils;

import com.ellafen.universal_vision_technology.bean.UserInfo;

/**
 * 用户Session
 */
public class UserSession {
    public static final String USER_INFO_KEY = "user_info";
    public static final String CSBV_KEY = "csbv";

    private UserSession() {
    }

    /**
     * The holder class loads only on the first call. The instance is therefore created lazily, and
     * class initialisation makes that thread-safe.
     */
    public static UserSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        // Drops only the user info. The account, langrem and csbv entries stay stored.
        SpUtils.putString(USER_INFO_KEY, "");
        userInfo = null;
    }
    public  String getAccount() {
        String account = SpUtils.getString("account");
        return TextUtils.isEmpty(account) ? "" : account;
    }
    public  boolean isAccountSelect() {
        return SpUtils.getBoolean("accountSelect", false);
    }
    public  void setAccount(String account) {
        SpUtils.putString("account", account);
    }
    public  void setAccountSelect(boolean isSelect) {
        SpUtils.putBoolean("accountSelect", isSelect);
    }


    public  String getLangrem() {
        String account = SpUtils.getString("langrem");
        return TextUtils.isEmpty(account) ? "" : account;
    }
    public  boolean isLangremSelect() {
        return SpUtils.getBoolean("langremSelect", false);
    }
    public  void setLangrem(String account) {
        SpUtils.putString("langrem", account);
    }
    public  void setLangremSelect(boolean isSelect) {
        SpUtils.putBoolean("langremSelect", isSelect);
    }

    private String csbv;

    public String getCsbv() {
        // The in-memory value is set only by setCsbv. A stored value read here is not cached, so
        // each call reads storage again until setCsbv runs.
        if (csbv != null) return csbv;
        String a = SpUtils.getString(CSBV_KEY);
        return TextUtils.isEmpty(a) ? "" : a;
    }

    public void setCsbv(String csbv) {
        this.csbv = csbv;
        SpUtils.putString(CSBV_KEY, csbv);
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        // Returns from the cache if present. Otherwise it parses the stored JSON once and caches
        // it. An empty store or a null parse result gives an empty string.
        if (userInfo != null) return userInfo.id;
        String a = SpUtils.getString(USER_INFO_KEY);
        if (TextUtils.isEmpty(a)) return "";
        userInfo = JsonUtils.fromJson(a, UserInfo.class);
        return userInfo == null ? "" : userInfo.id;
    }

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        if (userInfo != null) return userInfo;
        String a = SpUtils.getString(USER_INFO_KEY);
        if (TextUtils.isEmpty(a)) return null;
        userInfo = JsonUtils.fromJson(a, UserInfo.class);
        return userInfo;
    }

    public UserInfo setUserInfo(UserInfo data) {
        userInfo = data;
        SpUtils.putString(USER_INFO_KEY, JsonUtils.toJson(userInfo));
        return userInfo;
    }

    public boolean isLogin() {
        UserInfo user = getUserInfo();
        // Logged in means stored user info exists and has a non-empty token.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    private static class InstanceHolder {
        private static final UserSession INSTANCE = new UserSession();
    }
}
