/*
 * A bus message pairing an int code with an untyped payload; receivers must cast data according to
 * the code.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

/**
 * 事件总线消息：事件码 + 数据
 **/
public class BusEvent {
    private int code;
    private Object data;

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
