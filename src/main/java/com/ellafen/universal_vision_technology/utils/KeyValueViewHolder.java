/*
 * Adapter view holder that writes text and state into KeyValueView children, found by id through
 * BaseViewHolder.getView. Each setter skips the update when no view with that id exists.
 */
package com.ellafen.universal_vision_technology.utils;

import android.view.View;

import androidx.annotation.IdRes;

import com.ellafen.universal_vision_technology.widget.KeyValueView;
import com.chad.library.adapter.base.BaseViewHolder;

public class KeyValueViewHolder extends BaseViewHolder {
    public KeyValueViewHolder(View view) {
        super(view);
    }

    /**
     * The number goes into the key text, not the value. String.valueOf keeps the decimal, so 3
     * shows as 3.0.
     */
    public void setDoubleText(@IdRes int viewId, double id) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(String.valueOf(id));
        }
    }

    /**
     * Works like setDoubleText but for int, so 3 shows as 3.
     */
    public void setIntText(@IdRes int viewId, int id) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null)
            keyValueView.setKeyText(String.valueOf(id));
    }

    public void setKeyText(@IdRes int viewId, String text) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null)
            keyValueView.setKeyText(text);
    }

    public void setKeyAndValue(@IdRes int viewId, String key, String value) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(key);
            keyValueView.setValueText(value);
        }
    }

    /**
     * Does the same as setKeyAndValue: it sets the key first, then the value.
     */
    public void setKeyAndValueText(@IdRes int viewId, String key, String value) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(key);
            keyValueView.setValueText(value);
        }
    }

    public void setValueVisible(@IdRes int viewId, boolean visible) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setValueVisible(visible);
        }
    }

    /**
     * Looks the id up as a plain View, so it works on any view type, not just KeyValueView.
     */
    public void setViewSelected(@IdRes int viewId, boolean selected) {
        View keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setSelected(selected);
        }
    }

    public void setValueText(@IdRes int viewId, String text) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setValueText(text);
        }
    }
}
