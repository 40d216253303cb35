/*
 * Holds a numeric id and a content string, both set by the constructor.
 */
package com.ellafen.universal_vision_technology.bean;

public class MsgItemBean {
    public MsgItemBean(int id, String content) {
        this.content = content;
        this.id=id;
    }

    public int id;
    public String content;




}
