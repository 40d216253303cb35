/*
 * Read-only description of one marketing file: display name, file type, file name and path. It has
 * getters only and no setters.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 营销资料文件
 */
public class MarketingListBean {
    private String name;
    private String fileType;
    private String fileName;
    private String filePath;

    public String getName() {
        return name;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
