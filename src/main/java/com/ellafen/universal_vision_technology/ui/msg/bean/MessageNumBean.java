/*
 * Holds a read flag and a count for five message kinds (comments, likes, follows, notices and
 * system messages), all as strings. The constructor fills all ten fields at once; each getter and
 * setter then reads or replaces one field without checks or conversion.
 */
package com.ellafen.universal_vision_technology.ui.msg.bean;

/**
 * Instances are mutable, so any holder of a reference sees later setter changes.
 */
public class MessageNumBean {
    //评论是否已读
    private String commentIsRead;
    //点赞是否已读
    private String likeIsRead;
    //关注是否已读
    private String careIsRead;
    //评论数量
    private String commentCount;
    //点赞数量
    private String likeCount;
    //关注数量
    private String careCount;
    //公告是否已读
    private String isReadNotice;
    //系统消息是否已读
    private String isReadSystem;
    //公告数量
    private String noticeCount;
    //系统消息数量
    private String systemCount;

    /**
     * All ten parameters are String, so a swapped argument still compiles. The order is the
     * comment, like and follow read flags, then their three counts, then the notice and system
     * read flags, then those two counts. Nulls are stored as given.
     */
    public MessageNumBean(String commentIsRead, String likeIsRead, String careIsRead, String commentCount, String likeCount, String careCount, String isReadNotice, String isReadSystem, String noticeCount, String systemCount) {
        this.commentIsRead = commentIsRead;
        this.likeIsRead = likeIsRead;
        this.careIsRead = careIsRead;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.careCount = careCount;
        this.isReadNotice = isReadNotice;
        this.isReadSystem = isReadSystem;
        this.noticeCount = noticeCount;
        this.systemCount = systemCount;
    }

    public String getCommentIsRead() {
        return commentIsRead;
    }

    public void setCommentIsRead(String commentIsRead) {
        this.commentIsRead = commentIsRead;
    }

    public String getLikeIsRead() {
        return likeIsRead;
    }

    public void setLikeIsRead(String likeIsRead) {
        this.likeIsRead = likeIsRead;
    }

    public String getCareIsRead() {
        return careIsRead;
    }

    public void setCareIsRead(String careIsRead) {
        this.careIsRead = careIsRead;
    }

    /**
     * Counts are kept as text, so a caller needing a number must parse it; nothing here checks
     * that the value is numeric.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCareCount() {
        return careCount;
    }

    public void setCareCount(String careCount) {
        this.careCount = careCount;
    }

    /**
     * Notice and system fields put "isRead" first, unlike the comment, like and follow fields, and
     * their accessor names follow that pattern.
     */
    public String getIsReadNotice() {
        return isReadNotice;
    }

    public void setIsReadNotice(String isReadNotice) {
        this.isReadNotice = isReadNotice;
    }

    public String getIsReadSystem() {
        return isReadSystem;
    }

    public void setIsReadSystem(String isReadSystem) {
        this.isReadSystem = isReadSystem;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(String noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getSystemCount() {
        return systemCount;
    }

    /**
     * Like every setter here, this replaces one field and leaves the other nine unchanged.
     */
    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }
}
