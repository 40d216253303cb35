/*
 * Keeps the current user in a lazily created singleton. The UserInfo is cached in a field and
 * mirrored to SpUtils as JSON, so it survives restarts and is decoded on first use. The remaining
 * getters and setters read and write single values under their own SpUtils keys on every call.
 */
package com.ellafen.universal_vision_technology.utils;

import android.text.TextUtils;

import com.ellafen.universal_vision_technology.bean.UserInfo;

/**
 * Process-wide holder of the logged-in user, cached in memory and persisted as JSON through
 * SpUtils.
 */
public class UserUtils {
    public static final String USER_INFO = "user_info";
    public static final String XXX = "csbv";
    private UserInfo userInfo;//登录完成后获取用户信息
    private String c;

    private static class SingletonHolder {
        private final static UserUtils instance = new UserUtils();
    }

    private UserUtils() {
    }

    /**
     * 静态内部类单例，类装载时没有实例化，而是调用getInstance()时才创建
     */
    public static UserUtils getInstance() {
        // The holder class is initialised once under the JVM's class-initialisation lock, so
        // concurrent first calls still share one instance.
        return SingletonHolder.instance;
    }

    /**
     * Returns the cached user, or else decodes the stored JSON and caches it. It returns null when
     * nothing is stored, for example after clearUser.
     */
    public UserInfo getUserInfo(){
        if (userInfo!=null)
            return userInfo;
        String uInfoJson = SpUtils.getString(USER_INFO);

        if (TextUtils.isEmpty(uInfoJson))
            return null;

        userInfo= JsonUtils.fromJson(uInfoJson,UserInfo.class);
        return userInfo;
    }
    /**
     * Updates the cache and storage together, so getUserInfo then returns this object without
     * decoding.
     */
    public UserInfo saveUser(UserInfo userInfo){
        this.userInfo=userInfo;
        //将用户信息存储到sp
        SpUtils.putString(USER_INFO,JsonUtils.toJson(userInfo));
        return userInfo;
    }

    public void clearUser(){
        // An empty string, not a removed key, marks logout, and getUserInfo treats it as no user.
        SpUtils.putString(USER_INFO,"");
        userInfo=null;
    }

    /**
     * Same lookup as getUserInfo, but it returns an empty string instead of null when there is no
     * stored user.
     */
    public String getUserId(){
        if (userInfo!=null)
            return userInfo.id;
        String uInfoJson = SpUtils.getString(USER_INFO);

        if (TextUtils.isEmpty(uInfoJson))
            return "";

        userInfo= JsonUtils.fromJson(uInfoJson,UserInfo.class);
        if (userInfo!=null)
            return userInfo.id;

        return "";
    }

    public boolean isLogin(){
        UserInfo userInfo = getUserInfo();
        // A user whose token is missing or empty counts as logged out.
        return userInfo != null&&!TextUtils.isEmpty(userInfo.token);
    }

    /**
     * While the field is unset, the stored value is read on every call and never copied into the
     * field. A missing value yields an empty string.
     */
    public String getC(){
        if (c!=null)
            return c;
        String xxx = SpUtils.getString(XXX);
        if (TextUtils.isEmpty(xxx))
            return "";
        return xxx;
    }
    public void saveC(String xxx){
        this.c=xxx;
        SpUtils.putString(XXX,xxx);
    }
    /**
     * 储存的账号
     */
    public String getAccount() {
        String account = SpUtils.getString("account");
        if (TextUtils.isEmpty(account))
            return "";
        return account;
    }
    public void putAccount(String account) {
        SpUtils.putString("account", account);
    }

    public String getRem() {
        String rem = SpUtils.getString("langrem");
        if (TextUtils.isEmpty(rem))
            return "";
        return rem;
    }
    public void putRem(String rem) {
        SpUtils.putString("langrem", rem);
    }

    /**
     * These flags default to false when they have never been stored.
     */
    public boolean getRemSelect() {
        return SpUtils.getBoolean("langremSelect",false);
    }
    public void putRemSelect(boolean isremSelect) {
        SpUtils.putBoolean("langremSelect",isremSelect);
    }
    public boolean getAccountSelect() {
        return SpUtils.getBoolean("accountSelect",false);
    }
    public void putAccountSelect(boolean isSelect) {
        SpUtils.putBoolean("accountSelect", isSelect);
    }
}
