/*
 * Holds one fan entry as four strings (id, name, head image and a care flag), set by the
 * constructor and read or replaced through getters and setters. Nothing is checked, so null or
 * empty values pass straight through.
 */
package com.ellafen.universal_vision_technology.bean;

public class FansBean {
    private String id;
    private String name;
    private String headImg;
    /**
     * Kept as text, so any test of the care state compares strings rather than numbers.
     */
    private String isCare;

    public FansBean(String id, String name,String headImg,String isCare) {
        this.id = id;
        this.name = name;
        this.headImg = headImg;
        this.isCare = isCare;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getIsCare() {
        return isCare;
    }

    public String getName() {
        return name;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }

    public void setName(String name) {
        this.name = name;
    }
}
