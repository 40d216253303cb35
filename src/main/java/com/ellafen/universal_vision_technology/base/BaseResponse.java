/*
 * List-payload response envelope: status 0 or 200 counts as success, and 911 is the one code
 * isUnAuthorized checks.
 */
package com.ellafen.universal_vision_technology.base;

import java.util.List;

public class BaseResponse<T> {
    public int status;
    public String msg;
    public List<T> data;

    public boolean isSuccess() {
        return (status == 0 || status == 200);
    }

    /**
     * 是否未授权
     */
    public boolean isUnAuthorized() {
        return status == 911;
    }
}
