/*
 * Horizontal, centred row of text tabs built from Tab titles. setTabs builds one TextView per tab
 * and clears the selection. A tap, or a call to setCurrentIndex, marks the chosen tab white and
 * bold and the rest translucent white, then reports the index and tab to the listener. The
 * children must be exactly these TextViews, matching the tabs array index for index.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫码页底部的码制切换条（如“一维码 / 二维码”）。点一个标签就选中它并通知监听者。
 */
public class CameraIndicator extends LinearLayout {

    public interface Tab {
        String getTitle();
    }

    public interface OnSelectedChangedListener {
        void onSelected(int position, Tab tab);
    }

    private Tab[] tabs = new Tab[0];
    /**
     * -1 means no tab is selected, so the first setCurrentIndex after setTabs always applies, even
     * for index 0.
     */
    private int currentIndex = -1;
    private OnSelectedChangedListener listener;

    public CameraIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CameraIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTabs(Tab[] tabs) {
        this.tabs = tabs;
        removeAllViews();
        // 16 dp of side padding and 8 dp above and below; for example, 48 and 24 px on a 3x
        // screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(tabs[i].getTitle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            // position is a per-tab copy of i, so each tap selects its own tab.
            textView.setOnClickListener(v -> setCurrentIndex(position));
            addView(textView);
        }
        // No tab is highlighted and the listener is not called until the next setCurrentIndex.
        currentIndex = -1;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentIndex(int index) {
        // Out-of-range indices and re-selecting the current tab return here, so the listener fires
        // only on a real change.
        if (index < 0 || index >= tabs.length || index == currentIndex) {
            return;
        }
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            // 0x99FFFFFF is white at alpha 0x99, which is 153 of 255, or about 60%.
            textView.setTextColor(i == index ? Color.WHITE : 0x99FFFFFF);
            textView.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (listener != null) {
            listener.onSelected(index, tabs[index]);
        }
    }
}
