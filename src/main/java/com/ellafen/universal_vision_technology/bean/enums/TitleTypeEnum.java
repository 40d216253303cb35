/*
 * Holds one title type, SHARE, whose string "share" is returned by getTitleType.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum TitleTypeEnum {
    SHARE("share");

    private String titleType;

    TitleTypeEnum(String titleType) {
        this.titleType = titleType;
    }

    public String getTitleType() {
        return titleType;
    }
}
