/*
 * Static helpers for the soft keyboard. Three of them hide it, differing in which window token
 * they pass and what they check first. The fourth shows it for an EditText after a short delay.
 * Each looks up the InputMethodManager from the given context, and the show helper hands its view
 * work to the UI thread through a one-shot Timer.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     * @param activity
     */
    public static void  hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so it targets the whole window with no check that a
            // keyboard is showing.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);
        }
    }

    /**
     * 隐藏已显示的软键盘
     * @param activity
     */
    public static void hideKeyboardIfShown(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // peekDecorView returns null before the window's decor has been created; in that case
        // nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 取消显示的键盘
     * @param activity
     */
    public static void hideKeyboardIfActive(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the manager is active and a focused view attached to a window exists;
        // HIDE_NOT_ALWAYS leaves a force-shown keyboard in place.
        if(imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 延时显示软键盘
     * @param context
     * @param editText
     */
    public static void showKeyboard(Context context, EditText editText) {
        // Each call creates its own Timer and background thread; the task runs once after 200 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // Making the field focusable in touch mode first lets requestFocus
                        // succeed, and showSoftInput needs a focused field.
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, 0);
                    }
                });
                // Cancelling stops the Timer's thread once its single task has posted the work.
                timer.cancel();
            }
        }, 200);
    }
}
