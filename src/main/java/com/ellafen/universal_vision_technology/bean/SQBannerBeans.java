/*
 * One community banner on the home page: its id, content text and file path, all read-only.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 首页社区轮播
 */
public class SQBannerBeans {
    private String id;
    private String content;
    private String filePath;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }
}
