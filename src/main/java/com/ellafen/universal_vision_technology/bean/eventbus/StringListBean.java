/*
 * Mutable holder for a list of strings; the list is stored by reference, not copied, and the
 * no-argument constructor leaves it null.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

import java.util.List;

public class StringListBean {
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public StringListBean(List<String> items) {
        this.items = items;
    }

    public StringListBean() {
    }
}
