package com.ellafen.universal_vision_technology.bean;

/**
 * 维护公告 (appMaintain.json): start and end of the window in epoch seconds, and its text.
 */
public class AppMaintain {
    private long startDate;
    private long endDate;
    private String description;

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }
}
