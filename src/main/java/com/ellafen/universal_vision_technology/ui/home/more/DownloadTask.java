/*
 * Mutable holder for one download. The id is fixed by the constructor and has no setter. The other
 * fields start as null strings and zero sizes until their setters run.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

/**
 * 下载任务：id 为下载地址，url 为本地文件名，fileName 记录下载状态
 */
public class DownloadTask {
    private String id;
    private String url;
    private String fileName;
    private long totalSize;
    /**
     * Both sizes start at 0, so any progress ratio built from them must handle a zero total.
     */
    private long downloadedSize;

    public DownloadTask(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }
}
