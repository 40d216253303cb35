/*
 * Detects the soft keyboard by watching layout changes on a view's root and comparing the root
 * height with the visible window frame, and also offers static helpers to show or hide the
 * keyboard and read the navigation bar height. setKeyboardListener stores the target view and
 * listener and registers the layout listener. The instance fields hold what that listener carries
 * from one layout to the next, so it reports only when the keyboard shows or hides or its height
 * changes.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardHelper {

    private KeyboardListener listener;
    private View targetView;

    /**
     * Keyboard height from the previous layout with the keyboard shown; it is kept after the
     * keyboard hides.
     */
    private int lastKeyboardOffset = 0;
    private boolean offsetChanged = false;

    /**
     * Set by the last layout whose gap matched the navigation bar height or was zero; layouts with
     * any other gap leave it unchanged.
     */
    private boolean navBarHidden = false;
    private int navBarHeight = 0;

    /**
     * State last reported to the listener, compared with the result of each new layout.
     */
    private boolean keyboardShown = false;

    /**
     * 获取虚拟按键盘的高度
     */
    public static int getNavigationBarHeight(Context context) {
        if(context == null) return 0;
        Resources resources = context.getResources();
        // If the platform has no such dimen, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View textView) {
        if(textView == null) return;
        InputMethodManager methodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests a plain hide through the view's window token.
        if (methodManager != null)
            methodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }
    /**
     * 显示键盘
     */
    public static void showKeyboard(View textView) {
        if(textView == null) return;
        InputMethodManager methodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (methodManager != null)
            methodManager.showSoftInput(textView, 0);
    }


    /**
     * 注册软键盘变化监听
     */
    public void setKeyboardListener(View targetView, KeyboardListener listener) {
        if(targetView == null) return;
        if(listener == null) return;

        // The root view's layout changes when the window is resized for the keyboard, so it is the
        // one observed.
        View rootView = targetView.getRootView();
        if(rootView == null) return;

        // Read once here; the layout listener reuses this value for every later layout.
        navBarHeight = getNavigationBarHeight(targetView.getContext());

        this.targetView = targetView;
        this.listener = listener;

        // Every call adds one more layout listener to the root view; none is removed here.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = rootView.getHeight();

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                // 表示是否隐藏了虚拟按键
                if (height - rect.bottom == navBarHeight) {
                    navBarHidden = true;
                } else if (height - rect.bottom == 0) {
                    navBarHidden = false;
                }

                // Example: root height 2400, navBarHeight 126 and visible bottom 2274 give a gap
                // of 126, which sets the flag and cuts height to 2274, so no keyboard; with the
                // keyboard up the bottom might be 1400, the flag stays as it was and the offset is
                // 2274 - 1400 = 874.
                height -= navBarHidden ? navBarHeight : 0;
                int keyboardOffset = 0;
                boolean keyboardShown = false;


                // Any gap left below the visible frame counts as the keyboard; this local
                // keyboardShown shadows the field, which is reached through KeyboardHelper.this.
                if (height > rect.bottom) {
                    keyboardShown = true;
                    keyboardOffset = height - rect.bottom;

                    if (lastKeyboardOffset != keyboardOffset) {
                        offsetChanged = true;
                        lastKeyboardOffset = keyboardOffset;
                    } else
                        offsetChanged = false;
                }

                // 获取当前目标视图在屏幕中的位置
                int[] location = new int[2];
                targetView.getLocationOnScreen(location);

                // 键盘显示状态变化，或显示时高度变化时回调
                if (KeyboardHelper.this.keyboardShown != keyboardShown || (keyboardShown && offsetChanged)) {
                    // offsetBottom is the target's bottom minus the visible frame's bottom, e.g.
                    // top 2000, height 100, visible bottom 1400 gives 700 pixels hidden behind the
                    // keyboard.
                    if (listener != null)
                        listener.onKeyboardChanged(keyboardShown, keyboardOffset, location[1] + targetView.getHeight() - rect.bottom);
                    KeyboardHelper.this.keyboardShown = keyboardShown;
                }

            }
        });

    }


    public interface KeyboardListener {
        /**
         * 软键盘变化回调
         *
         * @param isShowing         是否显示软键盘
         * @param keyboardHeight    软键盘的高度
         * @param offsetBottom      当前目标视图底部与屏幕底部的偏移量
         */
        void onKeyboardChanged(boolean isShowing, int keyboardHeight, int offsetBottom);
    }

}
