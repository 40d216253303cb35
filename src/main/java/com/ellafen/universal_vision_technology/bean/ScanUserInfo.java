/*
 * Keeps a tag and a sign user id behind getters and setters. The empty constructor leaves both
 * null, and the two-argument constructor sets both.
 */
package com.ellafen.universal_vision_technology.bean;

public class ScanUserInfo {

    //扫描用户信息bean
    private String tag;
    private String signUserId;

    public ScanUserInfo() {
    }

    public String getSignUserId() {
        return signUserId;
    }

    public String getTag() {
        return tag;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ScanUserInfo(String tag, String signUserId) {
        this.tag = tag;
        this.signUserId = signUserId;
    }
}
