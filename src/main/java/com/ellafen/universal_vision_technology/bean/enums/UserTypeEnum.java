/*
 * Lists the user types, each carrying a string equal to its constant name, returned by
 * getUsesType.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum UserTypeEnum {
    USER("USER"),
    SYNC("SYNC"),
    SYNC_USER("SYNC_USER"),
    ADMIN("ADMIN"),
    CHILD("CHILD");

    private String usesType;

    UserTypeEnum(String usesType) {
        this.usesType = usesType;
    }

    public String getUsesType() {
        return usesType;
    }
}
