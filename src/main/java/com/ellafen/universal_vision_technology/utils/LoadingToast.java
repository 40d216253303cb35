/*
 * Shows a custom toast with a message and an icon that spins once. showToast builds a fresh toast
 * through create, stores it and its icon in static fields, starts the animation and shows it.
 * dismiss cancels whichever toast was created last. The show and cancel overrides swallow any
 * exception thrown by the system toast.
 */
package com.ellafen.universal_vision_technology.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.universal_vision_technology.R;

public class LoadingToast extends Toast {
    private static final int TYPE_LONG = 1;
    private static final int TYPE_SHORT = 0;
    private static final int TYPE_UNKNOWN = -1;
    private static ImageView icon = null;
    private static LoadingToast toast = null;

    public LoadingToast(Context context) {
        super(context);
    }

    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void create(Context context, CharSequence msg) {
        try {
            toast = new LoadingToast(context);
            // The string is the layout inflater service name, the same value as
            // Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            View view = inflater.inflate(R.layout.toast_layout, null);
            icon = (ImageView) view.findViewById(R.id.toast_img);
            TextView text = (TextView) view.findViewById(R.id.toast_text);

            text.setText(msg);
            toast.setView(view);
            // The offset is minus a fifth of the screen height, so a 2000 px screen gives -400. It
            // is applied to a vertically centred toast.
            int height = (int) ((-Resources.getSystem().getDisplayMetrics().heightPixels) * 0.2D);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, height);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void showShort(Context context, CharSequence msg) {
        showToast(context, msg, 0);
    }

    private static void showToast(Context context, CharSequence msg, int type) {
        create(context, msg);
        if (type == 1) {
            // Type 1 maps to duration 1, which is Toast.LENGTH_LONG. Anything else maps to 0,
            // LENGTH_SHORT, which showShort always uses.
            toast.setDuration(1);
        } else {
            toast.setDuration(0);
        }
        // Turns the icon one full turn about its vertical axis over 1.7 s.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(icon, "rotationY", 0.0F, 360.0F);
        rotation.setDuration(1700L);
        rotation.start();

        toast.show();
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception exception) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception exception) {
        }
    }
}
