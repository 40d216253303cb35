/*
 * Inflates the placeholder views shown while data loads or when there is none. These are an empty
 * view with a retry button, a loading view with an optional icon and text, and a view whose icon
 * rotates. Callers receive the view unattached and add it to their own layout.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.universal_vision_technology.R;

public class LoadingViewFactory {

    /**
     * The button text is set and the button made visible on every call. A click is forwarded to
     * onRetryListener only when one is given; otherwise the button does nothing.
     */
    public static View createEmptyView(Activity con, int resId, String txt, String btText, OnRetryListener onRetryListener) {
        View v = View.inflate(con, R.layout.load_data_ui_layout2, null);
        ((TextView) v.findViewById(R.id.tvTxt)).setText(txt);
        ((TextView) v.findViewById(R.id.tvInputAnswer)).setText(btText);
        v.findViewById(R.id.tvInputAnswer).setVisibility(View.VISIBLE);
        ((ImageView) v.findViewById(R.id.ivLoadIcon)).setImageResource(resId);

        if (onRetryListener != null) {
            v.findViewById(R.id.tvInputAnswer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryListener.onClick();
                }
            });
        }
        return v;
    }

    public static View createLoadingView(Activity con, int resId, String txt) {
        View v = View.inflate(con, R.layout.load_data_ui_layout1, null);
        // An empty or null text, or a zero resId, keeps what the layout defines.
        if (!TextUtils.isEmpty(txt)) ((TextView) v.findViewById(R.id.tvTxt)).setText(txt);
        ImageView gif = v.findViewById(R.id.ivLoadIcon);
        if (resId != 0) gif.setImageResource(resId);
        return v;
    }

    public static View createRotatingView(Activity con, String txt) {
        View v = View.inflate(con, R.layout.load_data_ui_layout, null);
        if (!TextUtils.isEmpty(txt)) ((TextView) v.findViewById(R.id.tvTxt)).setText(txt);
        ImageView gif = v.findViewById(R.id.ivLoadIcon);
        Animation rotate = AnimationUtils.loadAnimation(con, R.anim.load_gray);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        gif.setAnimation(rotate);
        return v;
    }

    public interface OnRetryListener {
        public void onClick();
    }
}
