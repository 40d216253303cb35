/*
 * Extends the list view holder with chainable setters for SuperItemView rows, selection state and
 * animated visibility, each returning the holder. Null text becomes an empty string, or, when the
 * caller passes ignoreNull, the view is hidden and left untouched.
 */
package com.ellafen.universal_vision_technology.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ellafen.universal_vision_technology.widget.SuperItemView;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseHolderHelper extends BaseViewHolder {

    public BaseHolderHelper(View view) {
        super(view);
    }

    public BaseViewHolder setSuperLeftText(int viewId, CharSequence sequence) {
        SuperItemView view = getView(viewId);
        view.setLeftText(sequence.toString());
        return this;
    }

    public BaseViewHolder setSuperRightText(int viewId, CharSequence sequence) {
        SuperItemView view = getView(viewId);
        if (sequence == null) {
            sequence = "";
        }
        view.setRightText(sequence.toString());
        return this;
    }

    /**
     * With ignoreNull true, a null sequence hides the view and returns early. Only null triggers
     * this; an empty string is still written as right text, unlike the three-argument setText
     * below.
     */
    public BaseViewHolder setSuperRightText(int viewId, CharSequence sequence, boolean ignoreNull) {
        SuperItemView view = getView(viewId);

        if (sequence == null) {
            if (ignoreNull) {
                setVisible(viewId, false);
                return this;
            } else {
                sequence = "";
            }
        }

        view.setRightText(sequence.toString());
        return this;
    }

    /**
     * Replaces null with an empty string before delegating, so the superclass always receives a
     * non-null value.
     */
    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        if (value == null) {
            value = "";
        }
        return super.setText(viewId, value);
    }

    /**
     * Uses TextUtils.isEmpty, so both null and "" count as missing. With ignoreNull true the view
     * is hidden and its text stays unchanged; otherwise "" is written.
     */
    public BaseViewHolder setText(int viewId, CharSequence value, boolean ignoreNull) {
        BaseViewHolder viewHolder;
        if (TextUtils.isEmpty(value)) {
            if (ignoreNull) {
                setVisible(viewId, false);
                return this;
            } else {
                value = "";
            }
        }
        viewHolder = super.setText(viewId, value);

        return viewHolder;
    }

    public BaseHolderHelper setSelected(int viewId, boolean isSelected) {
        getView(viewId).setSelected(isSelected);
        return this;
    }


    /**
     * Visibility changes at once through the two-argument setVisible. The optional animation then
     * runs scale on both axes to 1 when showing or 0 when hiding, over 200 ms.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible, boolean anim) {
        super.setVisible(viewId, visible);

        if (anim) {
            ViewCompat.animate(getView(viewId))
                    .scaleX(visible ? 1f : 0f)
                    .scaleY(visible ? 1f : 0f)
                    .setDuration(200)
                    .start();
        }

        return this;
    }


}
