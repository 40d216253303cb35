/*
 * Holds one conversation summary as text: type, time, last message, name, avatar and unread count.
 * The constructor sets every field except id, which stays null until it is assigned.
 */
package com.ellafen.universal_vision_technology.bean;

public class MesgBean {
    public String msgType;
    public String time;
    public String lastMesg;
    public String name;
    public String avatar;
    public String unreadMesg;
    public String id;

    public MesgBean(String msgType, String time, String lastMesg, String name, String avatar, String unreadMesg) {
        this.msgType = msgType;
        this.time = time;
        this.lastMesg = lastMesg;
        this.name = name;
        this.avatar = avatar;
        this.unreadMesg = unreadMesg;
    }
}
