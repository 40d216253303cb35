/*
 * Lays out a settings-style row with left text and right text. The left text wraps its content,
 * and the right text fills the rest of the row, aligned to the end. Both can be set from the tag's
 * android text and hint attributes or later through the setters.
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
 * 设置项式的一行：左边文字、右边文字。布局里 android:text 为左边文字，android:hint 为右边文字。
 */
public class SuperItemView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView leftText;
    private final TextView rightText;

    public SuperItemView(Context context) {
        this(context, null);
    }

    public SuperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setTextColor(Color.parseColor("#333333"));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#999999"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.END);
        // The weighted right text, with zero width and weight 1, takes the remaining width, so its
        // end gravity places it at the row's right edge.
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // attrs is null for views built in code; both texts then start empty.
        if (attrs != null) {
            leftText.setText(readText(attrs, "text"));
            rightText.setText(readText(attrs, "hint"));
        }
    }

    /**
     * Resolves a resource reference to its string; otherwise returns the attribute's literal
     * value, or null when it is absent.
     */
    private String readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
