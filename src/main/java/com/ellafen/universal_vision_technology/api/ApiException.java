/*
 * Error carrying a server error code as a string alongside the message. isTokenExpired compares
 * that string with the decimal text of CODE_TOKEN_EXPIRED, so an error code of "911" returns true.
 */
package com.ellafen.universal_vision_technology.api;

/**
 * Extends Throwable directly, so callers must catch or declare it like a checked exception.
 */
public class ApiException extends Throwable {
    public static final int CODE_INVALID_PARAMS = 501;
    public static final int CODE_TOKEN_INVALID = 911;
    public static final int CODE_TOKEN_EXPIRED = 911;
    static final String CODE_SERVER_ERROR = "500";
    public static final int CODE_OK = 0;
    private String errorCode;

    public ApiException(String errorCode, String detailMessage) {
        super(detailMessage);
        setErrorCode(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isTokenExpired() {
        return String.valueOf(CODE_TOKEN_EXPIRED).equals(getErrorCode());
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ApiException(String message) {
    }
}
