/*
 * Carries the single flag string of a serial-number check response; it can be read and set.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 序列号校验结果，flag "1" = 有效
 */
public class CodeResultBean {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
