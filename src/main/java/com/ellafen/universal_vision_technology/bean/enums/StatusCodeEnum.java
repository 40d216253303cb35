/*
 * Fixed response statuses, each pairing a numeric code (200, 201, 202, 401, 500, 601) with an
 * English and a Chinese message that callers read through the getters.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum StatusCodeEnum {
    OK(200,"OK","请求成功"),
    BIND(201, "Bind", "绑定"),
    UNBIND(202, "Unbind", "未绑定"),
    UNAUTHORIZED(401, "Unauthorized", "登录失效"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error", "服务器内部错误"),
    ACCOUNT_LOCK(601, "Account Lock", "账号锁定");

    private int code;
    private String enMessage;
    private String cnMessage;

    StatusCodeEnum(int code, String enMessage, String cnMessage) {
        this.code = code;
        this.enMessage = enMessage;
        this.cnMessage = cnMessage;
    }

    public String getCnMessage() {
        return cnMessage;
    }

    public int getCode() {
        return code;
    }

    public String getEnMessage() {
        return enMessage;
    }

    public void setCnMessage(String cnMessage) {
        this.cnMessage = cnMessage;
    }

    /**
     * Each constant is a single shared instance, so these setters change its code or messages for
     * every caller in the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setEnMessage(String enMessage) {
        this.enMessage = enMessage;
    }
}
