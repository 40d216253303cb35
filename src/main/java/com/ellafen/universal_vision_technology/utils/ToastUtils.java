/*
 * Builds toasts from the app's own layout, centred on screen, and reuses one shared toast for
 * showToast. The static textView always points at the message view of the most recent makeText
 * call. That is how showToast updates the cached toast's text without inflating the layout again.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.common.util.AppContext;
import com.ellafen.universal_vision_technology.R;

public class ToastUtils extends Toast {

    private static Toast toast;
    private static TextView textView;

    public ToastUtils(Context context) {
        super(context);
    }

    /**
     * Inflates R.layout.toast, puts the text in its message view and centres it with no offset.
     * The caller still has to call show.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(R.layout.toast, null);

        textView = (TextView) layout.findViewById(R.id.message);
        textView.setText(text);

        result.setView(layout);
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);
        return result;
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int xOffset, int yOffset) {
        Toast result = new Toast(context);
        result = makeText(context, text, duration);
        result.setGravity(Gravity.CENTER, xOffset, yOffset);
        return result;
    }

    /**
     * The first call creates the toast from the application context. Later calls only swap its
     * text and show it again.
     */
    public static void showToast(String msg) {
        if (toast == null) {
            toast = makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            textView.setText(msg);
        }
        toast.show();
    }

    /**
     * The offsets take effect only when this call creates the shared toast. Once it exists, later
     * offsets are ignored and the first gravity stays.
     */
    public static void showToast(String msg,int xOffset, int yOffset) {
        if (toast == null) {
            toast = makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT,xOffset,yOffset);
        } else {
            textView.setText(msg);
        }
        toast.show();
    }

}
