/*
 * Adds a guard to the classic pull-to-refresh layout for one registered view. At the start of each
 * touch, it decides whether horizontal moves should go to that view or remain part of the pull
 * gesture.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新控件（带经典刷新头）。setViewPager 指定的区域（如横向滑动的轮播图）里横向滑动时不触发下拉。
 */
public class PtrClassicRefreshLayout extends PtrClassicFrameLayout {

    private View viewPager;
    private final Rect rect = new Rect();

    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Horizontal moves that start inside this view go to it instead of the pull gesture.
     */
    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The decision is made only on ACTION_DOWN and then holds for the rest of that gesture.
        if (viewPager != null && e.getAction() == MotionEvent.ACTION_DOWN) {
            // A hidden view, or one with no visible area, counts as outside; the touch's raw
            // coordinates are compared with the view's visible rectangle.
            boolean inside = viewPager.isShown() && viewPager.getGlobalVisibleRect(rect)
                    && rect.contains((int) e.getRawX(), (int) e.getRawY());
            // Passing false for touches elsewhere turns the pull gesture back on after an earlier
            // touch inside.
            disableWhenHorizontalMove(inside);
        }
        return super.dispatchTouchEvent(e);
    }
}
