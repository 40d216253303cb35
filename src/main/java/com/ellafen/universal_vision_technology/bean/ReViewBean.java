/*
 * One review application entry with the applicant's name, mobile, creation time, type and status.
 * All are strings exposed through getters only.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 审核申请
 */
public class ReViewBean {
    private String name;
    private String mobile;
    private String createTime;
    private String type;
    private String status;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
