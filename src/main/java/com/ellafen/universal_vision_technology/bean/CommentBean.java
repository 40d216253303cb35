/*
 * Holds one comment record as thirteen private string fields. They are filled through a single
 * all-arguments constructor and read or changed through one getter and one setter per field. There
 * is no no-argument constructor, so code that builds an instance must pass every value. equals and
 * hashCode are not overridden, so two instances are equal only when they are the same object.
 */
package com.ellafen.universal_vision_technology.bean;

public class CommentBean {
    private String id;
    private String commentUserHeadImg;
    private String img;
    private String commentUserName;
    /**
     * A read flag kept as text rather than a boolean; nothing in this class interprets its value.
     */
    private String isRead;
    private String name;
    private String commentId;
    private String typeId;
    private String commentContent;
    private String type;
    /**
     * The time is stored as text; no parsing or format check happens here.
     */
    private String commentTime;
    private String commentUserId;
    private String content;

    /**
     * All thirteen parameters are Strings in the same order as the fields, so the compiler cannot
     * catch two arguments given in swapped positions. Any of them may be null.
     */
    public CommentBean(String id, String commentUserHeadImg, String img, String commentUserName, String isRead, String name, String commentId, String typeId, String commentContent, String type, String commentTime, String commentUserId, String content) {
        this.id = id;
        this.commentUserHeadImg = commentUserHeadImg;
        this.img = img;
        this.commentUserName = commentUserName;
        this.isRead = isRead;
        this.name = name;
        this.commentId = commentId;
        this.typeId = typeId;
        this.commentContent = commentContent;
        this.type = type;
        this.commentTime = commentTime;
        this.commentUserId = commentUserId;
        this.content = content;
    }

    /**
     * Accessors are plain reads and writes with no validation, so the setters accept null and
     * empty strings unchanged.
     */
    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentUserHeadImg() {
        return commentUserHeadImg;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentUserHeadImg(String commentUserHeadImg) {
        this.commentUserHeadImg = commentUserHeadImg;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
