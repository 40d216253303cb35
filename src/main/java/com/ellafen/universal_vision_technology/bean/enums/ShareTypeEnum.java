/*
 * Lists what can be shared, an image or a URL, each with the lowercase string returned by
 * getShareType.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum ShareTypeEnum {

    IMAGE("image"),
    URL("url");

    private String shareType;

    ShareTypeEnum(String shareType) {
        this.shareType = shareType;
    }

    public String getShareType() {
        return shareType;
    }
}
