/*
 * Pairs each numeric HTTP status with an English reason phrase and a Chinese message, read through
 * the getters. Only a few success and error codes are covered. Nothing here maps a number back to
 * a constant, so callers compare getCode against the value they hold.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum HttpStatusCodeEnum {

    OK(200, "OK", "请求成功"),

    CREATED(201, "Created", "请求已经成功处理，并创建了资源"),

    ACCEPTED(202, "Accepted", "请求已经接受，等待执行"),

    UNAUTHORIZED(401, "Unauthorized", "登录失效"),

    FORBIDDEN(403, "Forbidden", "请求被理解，但是拒绝执行"),

    NOT_FOUND(404, "Not Found", "资源未找到"),

    METHOD_NOT_ALLOWED(405, "Method Not Allowed", "请求方法不允许被执行"),

    INTERNAL_SERVER_ERROR(500, "Internal Server Error", "服务器内部错误");

    private int code;
    private String enMessage;
    private String cnMessage;

    HttpStatusCodeEnum(int code, String enMessage, String cnMessage) {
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

    /**
     * Enum constants are single shared instances, so these setters change the code or message for
     * every user of that constant in the process.
     */
    public void setCnMessage(String cnMessage) {
        this.cnMessage = cnMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnMessage(String enMessage) {
        this.enMessage = enMessage;
    }
}
