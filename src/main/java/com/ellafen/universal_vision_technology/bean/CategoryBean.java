/*
 * Plain category record; every field, including orderIndex and status, is a public string with no
 * checks.
 */
package com.ellafen.universal_vision_technology.bean;

public class CategoryBean {
    public String id;
    public String dealerCategoryName;
    public String createTime;
    public String createUserId;
    public String orderIndex;
    public String status;
    public String updateTime;

}
