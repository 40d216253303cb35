/*
 * Extends the quick-adapter view holder with text setters that tolerate null, left and right text
 * setters for SuperItemView, optional hiding of empty values and a scale animation on visibility
 * changes. Each setter finds the child view by id through getView and returns the holder so calls
 * can be chained.
 */
package com.ellafen.universal_vision_technology.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.view.ViewCompat;

import com.ellafen.universal_vision_technology.widget.SuperItemView;
import com.chad.library.adapter.base.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder setItemSelected(int viewId, boolean show) {
        getView(viewId).setSelected(show);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        // Null is replaced by an empty string before reaching the base setter, so a recycled row
        // does not keep text from a previous item when the value is missing.
        return super.setText(viewId, value == null ? "" : value);
    }

    public BaseViewHolder setRightText2(@IdRes int viewId, CharSequence value) {
        ((SuperItemView) getView(viewId)).setRightText(value == null ? "" : value.toString());
        return this;
    }

    public BaseViewHolder setLeftText2(@IdRes int viewId, CharSequence value) {
        ((SuperItemView) getView(viewId)).setLeftText(value.toString());
        return this;
    }

    /**
     * Only null counts as empty here, unlike setTextOrHide, which also treats a zero-length value
     * as empty; with hideEmpty false, a null shows as an empty right text.
     */
    public BaseViewHolder setRightTextHideEmpty(@IdRes int viewId, CharSequence value, boolean hideEmpty) {
        SuperItemView superItemView = getView(viewId);
        if (value == null) {
            if (hideEmpty) {
                setVisible(viewId, false);
                return this;
            }
            value = "";
        }
        superItemView.setRightText(value.toString());
        return this;
    }

    public BaseViewHolder setTextOrHide(int viewId, CharSequence value, boolean hideEmpty) {
        // TextUtils.isEmpty is true for null and for zero length; for example, "" with hideEmpty
        // true hides the view and leaves its old text in place.
        if (TextUtils.isEmpty(value)) {
            if (hideEmpty) {
                // Visibility is only switched off here; a later non-empty value does not make the
                // view visible again, so showing it is left to other calls.
                setVisible(viewId, false);
                return this;
            }
            value = "";
        }
        return super.setText(viewId, value);
    }

    public BaseViewHolder setVisibleAnimated(int viewId, boolean visible, boolean animate) {
        // Visibility changes first; with animate set, the view then scales on both axes to 1 when
        // shown or 0 when hidden over 200 ms, and otherwise the change is immediate.
        super.setVisible(viewId, visible);
        if (animate) {
            View view = getView(viewId);
            ViewCompat.animate(view)
                    .scaleX(visible ? 1.0F : 0.0F)
                    .scaleY(visible ? 1.0F : 0.0F)
                    .setDuration(200L)
                    .start();
        }
        return this;
    }

}
