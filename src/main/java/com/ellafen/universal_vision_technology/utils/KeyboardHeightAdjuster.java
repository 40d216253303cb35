/*
 * Shrinks an activity's root content view to the window area left visible when the soft keyboard
 * opens, and restores it when the keyboard closes. attach builds an instance, and init must then
 * be called once the content view exists: it takes the first child of android.R.id.content,
 * registers a global-layout listener and keeps that child's FrameLayout params. On each layout
 * pass the listener measures the visible frame, and only when that height changed does it set the
 * params' height and request a new layout.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightAdjuster {
    private Activity activity;
    /**
     * Visible height from the previous adjusting pass; it starts at 0, so the first pass with a
     * non-zero visible height always adjusts.
     */
    private int lastVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    public KeyboardHeightAdjuster(Activity activity) {
        this.activity = activity;
    }

    // 获取有效区域高度
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window area not covered by system bars or the keyboard.
        return rect.bottom - rect.top;
    }

    private static KeyboardHeightAdjuster instance;

    /**
     * Returns a new adjuster on every call; the caller still has to call init on it.
     */
    public static KeyboardHeightAdjuster attach(Activity activity) {
        return new KeyboardHeightAdjuster(activity);
    }

    private void adjustHeight() {
        // 1get有效区域高度
        int currentVisibleHeight = getVisibleHeight();
        // 2与上次高度对比如果改变了则重新比较
        if (currentVisibleHeight != lastVisibleHeight) {
            // 3如果两次结果不同需要重新调整布局区域
            // 拿到当前布局的高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // 得到缝隙补齐=键盘高度
            int keyboardHeight = rootViewHeight - currentVisibleHeight;
            // A gap over a quarter of the root height counts as an open keyboard. With a 2000 px
            // root and 1200 px visible, the 800 px gap is more than 500, so the content is set to
            // 1200. A 100 px gap, such as a status bar, is under 500, so the content gets the full
            // 2000.
            if (keyboardHeight > rootViewHeight / 4) {
                // 如果缝隙大于总高度1/4 键盘弹出
                // 减去键盘高度适配内容的高度
                contentParams.height = rootViewHeight - keyboardHeight;
            } else {
                // 键盘是缩回去的
                contentParams.height = rootViewHeight;
            }
            // 4重新指定高度让系统重新绘制
            contentView.requestLayout();
            // Recording the height keeps the layout pass that requestLayout triggers from
            // adjusting a second time for the same height.
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public void init() {
        // 1.获取activity最顶层的view
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Needs the content frame to already have a child, so init must run after setContentView.
        contentView = content.getChildAt(0);
        // 2.通过view得到树状视图管理对象添加全局的布局观察者
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                adjustHeight();
                            }
                        });
        // 3.获取内容的填充参数对象
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
