/*
 * Pairs a title string with an Android View in a mutable holder; both fields start null with the
 * no-argument constructor, and the view is kept by reference.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

import android.view.View;

public class TitledViewBean {
    private String title;
    private View view;

    public TitledViewBean() {
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }

    public TitledViewBean(String title, View view) {
        this.title = title;
        this.view = view;
    }
}
