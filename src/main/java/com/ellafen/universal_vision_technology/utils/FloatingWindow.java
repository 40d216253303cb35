/*
 * Frame layout that the user drags around its parent by changing its translation. Both
 * onInterceptTouchEvent and onTouchEvent feed handleDrag, which records the start on DOWN and
 * moves the view on each MOVE once the finger passes the system touch slop. Until then
 * interception returns false, so taps still reach the children; after that the layout takes over
 * the gesture.
 */
package com.ellafen.universal_vision_technology.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 首页上的悬浮窗：可以用手指拖动位置；没有拖动时点击照常传给里面的视图。
 */
public class FloatingWindow extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Translation at DOWN; each MOVE adds the whole finger offset to it instead of adding up small
     * steps.
     */
    private float startTranslationX;
    private float startTranslationY;
    /**
     * Becomes true once the slop is passed and stays true until the next DOWN.
     */
    private boolean dragging;

    public FloatingWindow(Context context) {
        this(context, null);
    }

    public FloatingWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        // Consuming every event means that when no child takes the DOWN, this view still gets the
        // MOVEs that follow and can drag.
        return true;
    }

    private boolean handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // With a 16 px slop, moving 10 px right and 10 px down (about 14.1 px) does not
                // start a drag, but 12 and 12 (about 17 px) does.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Kept inside the parent.
                    float x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), startTranslationX + dx));
                    // Vertically the clamp is the same as horizontally: the top edge stays at or
                    // below the parent's top, and the bottom edge stays at or above the parent's
                    // bottom.
                    float y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), startTranslationY + dy));
                    setTranslationX(x);
                    setTranslationY(y);
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
