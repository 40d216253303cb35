/*
 * Plain holder of user profile fields as public strings; binding flags such as isBoundWechat are
 * text, not booleans.
 */
package com.ellafen.universal_vision_technology.bean;

public class BaseInfoBean  {
    public String companyName;
    public String headImg;
    public String applyTime;
    public String mobile;
    public String dealerLevel;
    public String isBoundApple;
    public String name;
    public String userLabelId;
    public String regionSecName;
    public String isBoundWechat;
    public String isBoundAlipay;
    public String userLabelName;
    public String userLabelNameEn;
}
