/*
 * Holds a label, a code and a selected flag, each read and written through its own getter and
 * setter; the no-arg constructor leaves both strings null and selected false.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

/**
 * 带标签实体
 **/
public class TaggedFlagBean {
    private String label;//标签
    private String code;
    /**
     * Stored apart from label and code; setters take any value, null included, with no check or
     * link between the fields.
     */
    private boolean selected;

    public TaggedFlagBean() {
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Argument order is label, then code, then selected.
     */
    public TaggedFlagBean(String label, String code , boolean selected) {
        this.label = label;
        this.code = code;
        this.selected = selected;
    }
}
