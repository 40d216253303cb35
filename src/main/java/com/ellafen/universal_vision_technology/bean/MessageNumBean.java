/*
 * Carries unread indicators for five kinds of notice: comment or reply, like, follow, announcement
 * and system. Each kind has a 0/1 flag and a count, all stored as strings. The ten-argument
 * constructor sets them all at once, and plain getters and setters expose them. Flags and counts
 * are independent fields, so nothing stops a flag from being 0 while its count is above zero; a
 * caller that reads both must decide which one to trust.
 */
package com.ellafen.universal_vision_technology.bean;

public class MessageNumBean {

    /**
     * commentIsRead : 是否评论/回复 未读消息 0 无 1 有
     * likeIsRead : 是否点赞 0 无 1 有
     * careIsRead : 是否关注 0 无 1 有
     * commentCount : 未读评论/回复数量
     * likeCount : 未读点赞数量
     * careCount : 未读关注数量
     * isReadNotice : 未读公告 0 无 1 有
     * isReadSystem : 未读系统 0 无 1 有
     * noticeCount : 未读公告数量
     * systemCount : 未读系统数量
     */

    private String commentIsRead;
    private String likeIsRead;
    private String careIsRead;
    private String commentCount;
    private String likeCount;
    private String careCount;
    /**
     * The announcement and system flags put isRead at the front of the name, while the other three
     * end in IsRead; both styles hold 1 when unread items exist.
     */
    private String isReadNotice;
    private String isReadSystem;
    private String noticeCount;
    private String systemCount;

    /**
     * Arguments come in this order: the comment, like and care flags, then their counts, then the
     * notice and system flags, then their counts. All ten are strings, so swapping two of them
     * still compiles; follow this order exactly.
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

    /**
     * The getters and setters pass the raw text through. A count such as "3" must be parsed before
     * arithmetic, and a null reaches the caller unchanged.
     */
    public String getCareCount() {
        return careCount;
    }

    public String getCareIsRead() {
        return careIsRead;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentIsRead() {
        return commentIsRead;
    }

    public String getIsReadNotice() {
        return isReadNotice;
    }

    public String getIsReadSystem() {
        return isReadSystem;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLikeIsRead() {
        return likeIsRead;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public String getSystemCount() {
        return systemCount;
    }

    public void setCareCount(String careCount) {
        this.careCount = careCount;
    }

    public void setCareIsRead(String careIsRead) {
        this.careIsRead = careIsRead;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentIsRead(String commentIsRead) {
        this.commentIsRead = commentIsRead;
    }

    public void setIsReadNotice(String isReadNotice) {
        this.isReadNotice = isReadNotice;
    }

    public void setIsReadSystem(String isReadSystem) {
        this.isReadSystem = isReadSystem;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeIsRead(String likeIsRead) {
        this.likeIsRead = likeIsRead;
    }

    public void setNoticeCount(String noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }
}
