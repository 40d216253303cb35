/*
 * Single-object variant of the response envelope, keyed on code rather than status, with the same
 * 0/200 success and 911 checks.
 */
package com.ellafen.universal_vision_technology.base;

public class DataResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return (code == 0 || code == 200);
    }

    /**
     * 是否未授权
     */
    public boolean isUnAuthorized() {
        return code == 911;
    }
}
