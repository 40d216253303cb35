/*
 * Mutable holder for one boolean value; the no-argument constructor leaves it false by Java
 * default.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

public class FlagBean {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public FlagBean(boolean flag) {
        this.flag = flag;
    }

    public FlagBean() {
    }
}
