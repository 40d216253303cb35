/*
 * Read-only record of one like notification. It holds who liked (id, name, avatar), when, the
 * liked item's type and id, its image and content, and a read flag. Every field is a string with a
 * getter only; there is no setter or constructor that sets them.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 点赞消息
 */
public class LikeBean {
    private String likeUserId;
    private String likeUserName;
    private String likeUserHeadImg;
    private String likeTime;
    private String type;
    private String typeId;
    private String isRead;
    private String img;
    private String content;

    public String getLikeUserId() {
        return likeUserId;
    }

    public String getLikeUserName() {
        return likeUserName;
    }

    public String getLikeUserHeadImg() {
        return likeUserHeadImg;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
