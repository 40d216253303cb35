/*
 * Lists push message types, each carrying a string identical to its constant name. Because the two
 * match, a received type string can be compared with getMessageType or resolved with valueOf.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum PushMessageEnum {

    CERTIFICATION_TWO_PASS_SELL("CERTIFICATION_TWO_PASS_SELL"),
    CERTIFICATION_TWO_PASS("CERTIFICATION_TWO_PASS"),
    CERTIFICATION_TWO_PASS_ONE("CERTIFICATION_TWO_PASS_ONE"),
    CERTIFICATION_TWO_APPLY_SUPERVISOR("CERTIFICATION_TWO_APPLY_SUPERVISOR"),
    INFORMATION_SELECTED("INFORMATION_SELECTED"),
    FORUM_SELECTED("FORUM_SELECTED"),
    SUB_ACCOUNT_JOIN_SUCCESS("SUB_ACCOUNT_JOIN_SUCCESS"),
    PARENT_ALLOW_SUB_ACCOUNT("PARENT_ALLOW_SUB_ACCOUNT"),
    SUB_ACCOUNT_JOIN_REJECT("SUB_ACCOUNT_JOIN_REJECT"),

    EMPLOYEE_PENDING_APPROVAL("EMPLOYEE_PENDING_APPROVAL");


    /**
     * In every constant this equals the constant's own name exactly.
     */
    private String messageType;

    PushMessageEnum(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }
}
