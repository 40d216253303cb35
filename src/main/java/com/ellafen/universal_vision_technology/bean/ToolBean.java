/*
 * Describes a tool entrance with an id, name, English name, icon, target and category. The fields
 * are private, reached through getters and setters, and the class is Serializable. Its fields
 * mirror those of HomeTagBean, but the two are separate types with no conversion between them
 * here.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class ToolBean implements Serializable {

    /**
     * entranceId : 入口ID
     * entranceName :
     * iconImg :
     * target :
     */


    private String entranceId;
    private String entranceName;
    private String iconImg;
    private String target;
    private String categoryId;
    private String entranceNameEn;

    /**
     * Leaves every field null, so the setters fill them one at a time.
     */
    public ToolBean() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public String getEntranceNameEn() {
        return entranceNameEn;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getTarget() {
        return target;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public void setEntranceNameEn(String entranceNameEn) {
        this.entranceNameEn = entranceNameEn;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Prints all six fields in declaration order; a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "ToolBean{" +
                "entranceId='" + entranceId + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", iconImg='" + iconImg + '\'' +
                ", target='" + target + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", entranceNameEn='" + entranceNameEn + '\'' +
                '}';
    }

    /**
     * Takes the six values in declaration order. All are strings, so passing them out of order
     * compiles without warning.
     */
    public ToolBean(String entranceId, String entranceName, String iconImg, String target, String categoryId, String entranceNameEn) {
        this.entranceId = entranceId;
        this.entranceName = entranceName;
        this.iconImg = iconImg;
        this.target = target;
        this.categoryId = categoryId;
        this.entranceNameEn = entranceNameEn;
    }
}
