/*
 * Lists the audit states, each pairing an int type with the string code that the static helpers
 * compare against. Callers pass status strings, not enum constants, to the is-checks. The grouping
 * methods return codes so that results can be matched against stored status strings.
 */
package com.ellafen.universal_vision_technology.bean.enums;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * 审核状态
 */
public enum AuthStatusEnum {
    UN_SUBMIT(0, "UNSUBMIT"),
    TO_AUDIT(1, "TOAUDIT"),
    CHECKED(2, "CHECKED"),
    REJECT(3, "REJECT"),
    SYNC(4, "SYNC"),
    AUTH_SUCCESS(5,"AUTHSUCCESS"),
    UTH_FAILURE(6,"UTHFAILURE")
    ;

    private final int type;
    private final String authStatus;

    /**
     * 渠道审核状态
     */
    public static final Set<String> CHANNEL_AUTH_LIST = Sets.newHashSet(
            TO_AUDIT.authStatus, CHECKED.authStatus, REJECT.authStatus
    );


    AuthStatusEnum(int type, String authStatus) {
        this.type = type;
        this.authStatus = authStatus;
    }

    /**
     * 获取审核中的状态
     * @return List<String>
     */
    public static List<String> getCheckingStatus() {
        // Builds a fresh mutable list on each call. It includes SYNC, which CHANNEL_AUTH_LIST
        // omits.
        return Lists.newArrayList(TO_AUDIT.authStatus, CHECKED.authStatus, SYNC.authStatus);
    }

    public static List<String> getInvalidStatus() {
        return Lists.newArrayList(REJECT.getAuthStatus(), UTH_FAILURE.getAuthStatus());
    }

    public static boolean isReject(String state) {
        // Calling equals on the constant makes a null state return false rather than throw.
        return REJECT.authStatus.equals(state);
    }

    public static boolean isToAudit(String state) {
        return TO_AUDIT.authStatus.equals(state);
    }

    public static boolean isUnSubmit(String state) {
        return UN_SUBMIT.authStatus.equals(state);
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getType() {
        return type;
    }


}
