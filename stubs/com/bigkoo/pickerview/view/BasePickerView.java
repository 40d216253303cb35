// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView), which no registry serves.
// Working replacement on Android's own widgets: a bottom dialog holding the caller's custom layout (its
// buttons call returnData/dismiss) above a row of NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheelsLayout;
    /** The inflated custom layout, handed to the select listener as its view. */
    protected View customView;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        LinearLayout root = new LinearLayout(pickerOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (pickerOptions.layoutRes != 0) {
            customView = LayoutInflater.from(pickerOptions.context).inflate(pickerOptions.layoutRes, root, false);
            root.addView(customView);
        }
        wheelsLayout = new LinearLayout(pickerOptions.context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker always opens as a bottom Dialog, whereas the library by default adds its view
        // into the decor view.
        dialog = new Dialog(pickerOptions.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(pickerOptions.cancelable);
        dialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only outSideColor's alpha is used; the library sets the full colour as the backdrop.
            if (pickerOptions.outSideColor != -1) {
                if (Color.alpha(pickerOptions.outSideColor) == 0) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.setDimAmount(Color.alpha(pickerOptions.outSideColor) / 255f);
                }
            }
        }
        if (customView != null && pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(customView);
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Text colour and size apply only from Android 10 up; the library's wheel applies them on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mPickerOptions.textColorCenter != 0) {
                wheel.setTextColor(mPickerOptions.textColorCenter);
            }
            if (mPickerOptions.textSizeContent != 0) {
                wheel.setTextSize(mPickerOptions.textSizeContent * mPickerOptions.context.getResources().getDisplayMetrics().scaledDensity);
            }
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
