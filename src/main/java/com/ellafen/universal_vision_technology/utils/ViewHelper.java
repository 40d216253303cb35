/*
 * Adds KeyValueView setters to the adapter library's BaseViewHolder. Each setter looks the view up
 * by id and does nothing when getView returns null.
 */
package com.ellafen.universal_vision_technology.utils;

import android.view.View;

import com.ellafen.universal_vision_technology.widget.KeyValueView;
import com.chad.library.adapter.base.BaseViewHolder;

public class ViewHelper extends BaseViewHolder {
    public ViewHelper(View view) {
        super(view);
    }

    /**
     * viewId must name a KeyValueView, because any other view type fails the cast before the null
     * check is reached.
     */
    public void setKeyValue(int viewId, String key, String value){
        KeyValueView o = (KeyValueView) getView(viewId);

        if (o != null) {
          o.setKeyText(key);
            o.setValueText(value);
      }
    }
    public void setValueText(int viewId, String value){
        KeyValueView o = (KeyValueView) getView(viewId);

        if (o != null) {
            o.setValueText(value);
        }
    }

    public void setSelected(int viewId, boolean select){
        View o = getView(viewId);
        if (o != null) {
            o.setSelected(select);
        }
    }
    public void setKeyText(int viewId, String value){
        KeyValueView o = (KeyValueView) getView(viewId);

        if (o != null) {
            o.setKeyText(value);
        }
    }
    public void setKvKeyValue(int viewId, String key, String value) {
        KeyValueView keyValueView = (KeyValueView) getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(key);
            keyValueView.setValueText(value);
        }
    }

    /**
     * Shows or hides only the value part and leaves the key text as it was set.
     */
    public void setKvValueVisible(int viewId, boolean visible) {
        KeyValueView keyValueView = (KeyValueView) getView(viewId);
        if (keyValueView != null) {
            keyValueView.setValueVisible(visible);
        }
    }

    /**
     * String.valueOf keeps Java's double formatting, so 3 shows as 3.0 and 2.5 shows as 2.5.
     */
    public void setKeyText(int viewId, double value){
        KeyValueView o = (KeyValueView) getView(viewId);

        if (o != null) {
            o.setKeyText(String.valueOf(value));
        }
    }

    /**
     * Integers show without decimals, so 7 becomes the text 7.
     */
    public void setKeyText(int viewId, int value){
        KeyValueView o = (KeyValueView) getView(viewId);

        if (o != null) {
            o.setKeyText(String.valueOf(value));
        }
    }
}
