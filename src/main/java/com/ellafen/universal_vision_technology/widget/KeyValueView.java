/*
 * Lays out one horizontal key/value row: the key wraps its content on the left, and the value
 * takes the remaining width with its text aligned to the end. Texts come from the tag's android
 * text and hint attributes or from the setters.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行“名称：值”。布局里 android:text 为名称，android:hint 为值。
 */
public class KeyValueView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView keyText;
    private final TextView valueText;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // newText gives both texts the same size; they differ only in colour.
        keyText = newText(context, "#999999");
        valueText = newText(context, "#333333");
        valueText.setGravity(Gravity.END);
        addView(keyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the value fill whatever the key leaves, so the end gravity
        // pushes its text to the right edge.
        addView(valueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            keyText.setText(readText(attrs, "text"));
            valueText.setText(readText(attrs, "hint"));
        }
    }

    private TextView newText(Context context, String color) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor(color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    /**
     * Returns the resolved string for a resource reference, or the literal value, which is null
     * when the attribute is missing.
     */
    private String readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    public void setKeyText(String text) {
        keyText.setText(text);
    }

    public void setValueText(String text) {
        valueText.setText(text);
    }

    public void setValueVisible(boolean visible) {
        // GONE frees the value's space rather than leaving a blank slot.
        valueText.setVisibility(visible ? VISIBLE : GONE);
    }
}
