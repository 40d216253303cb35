/*
 * Plain mutable data holder that JPushReceiver builds from a notification's JSON extras with
 * JsonUtils.fromJson; of its five string fields, only otherId and otherType are read there to
 * choose the screen.
 */
package com.ellafen.universal_vision_technology.jpush;

/**
 * 极光推送消息
 */
public class PushMessageEntity {
    private String title;
    private String content;
    private String type;
    /**
     * Target id inserted into the opened page's URL or passed on to SplashAct; it is used raw,
     * without validation.
     */
    private String otherId;
    /**
     * Must equal a PushMessageEnum constant name to route to a specific screen.
     */
    private String otherType;

    public String getContent() {
        return content;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getOtherType() {
        return otherType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "JPushMessageEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", otherId='" + otherId + '\'' +
                ", otherType='" + otherType + '\'' +
                '}';
    }
}
