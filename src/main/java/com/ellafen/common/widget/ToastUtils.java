/*
 * Static helpers that show toasts in three ways. The first way builds plain system toasts with
 * Toast.makeText, a new one on each call. The second reuses iconToast for the showUpdating family
 * and only swaps its text. The third is the styled family: success, error, fail, info, plain and
 * custom all end in createToast. createToast inflates toast_layout, gives the frame a nine-patch
 * background that is tinted unless told otherwise, sets or hides the icon, colors the text and
 * installs that view on the one static toast. Because every create call returns that same Toast
 * object, building a second styled toast reconfigures the first. showCenterToast keeps its own
 * separate static toast.
 */
package com.ellafen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ellafen.common.R;
import com.ellafen.common.util.AppContext;

/**
 * Toast 工具
 */
@SuppressLint("InflateParams")
public class ToastUtils {

    /**
     * Single Toast that createToast reconfigures and returns on every call, created lazily on the
     * application context; callers never get a private instance.
     */
    private static Toast toast;

    /**
     * Family name given to Typeface.create for the message text in createToast.
     */
    private static final String fontFamily = "sans-serif-condensed";

    /**
     * Text color passed by every preset and plain styled toast.
     */
    @ColorInt
    private static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    /**
     * Frame tint of the fail toasts.
     */
    @ColorInt
    private static final int COLOR_RED = Color.parseColor("#FD4C5B");
    /**
     * Frame tint of the info toasts.
     */
    @ColorInt
    private static final int COLOR_BLUE = Color.parseColor("#3F51B5");
    /**
     * Frame tint of the success toasts.
     */
    @ColorInt
    private static final int COLOR_GREEN = Color.parseColor("#388E3C");
    /**
     * Frame tint of the error toasts.
     */
    @ColorInt
    private static final int COLOR_ORANGE = Color.parseColor("#FFA900");

    /**
     * Shared by the showUpdating methods. The duration of the first call is kept;
     * later calls only replace the text, so a new toast does not stack up.
     */
    private static Toast iconToast;
    /**
     * Used only by showCenterToast, kept apart from toast so the center layout and gravity never
     * leak into styled toasts.
     */
    private static Toast centerToast;

    /**
     * 图标Toast
     *
     * @param text  文字
     */
    public static void showIconToast(@NonNull String text, Drawable drawable) {
        // Routes through createPlainToastFull with withIcon true, so a null drawable makes
        // createToast throw IllegalArgumentException; the frame stays untinted and the text is
        // white.
        createPlainToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, drawable, true).show();
    }

    /**
     * 设置背景
     */
    public static final void setViewBackground(@NonNull View view, Drawable background) {
        // View.setBackground exists from API 16; older versions fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * 显示正在更新的Toast
     * @param textRes 要显示的字符串id
     */
    public static void showUpdatingRes(int textRes) {
        // Takes its context from AppContext, not from a caller; the string is looked up from the
        // resource id on every call, so only the toast object is reused.
        if(iconToast == null) {
            iconToast = Toast.makeText(AppContext.getContext(), AppContext.getContext()
                    .getString(textRes), Toast.LENGTH_LONG);
        } else {
            iconToast.setText(AppContext.getContext().getString(textRes));
        }
        iconToast.show();
    }

    public static void showRes(Context context,int textRes, int duration) {
        // Looks up the string with the caller's context and hands it to showUpdating, so it shares
        // iconToast and its duration counts only if iconToast does not exist yet.
        showUpdating(context,context.getString(textRes), duration);
    }


    /**
     * 显示正在更新的Toast
     * @param text 要显示的字符串
     */
    public static void showUpdating(Context context,String text, int duration) {
        // duration only takes effect when the toast is first created; later calls keep the earlier
        // duration. The toast holds the application context, not the caller's.
        if(iconToast == null) {
            iconToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            iconToast.setText(text);
        }
        iconToast.show();
    }


    /**
     * 显示Toast
     * @param duration  是否要显示长时间
     */
    public static void showText(Context context,String text, boolean duration) {
        // Makes a fresh toast each time, so quick repeated calls queue up instead of replacing one
        // another; true selects LENGTH_LONG, false LENGTH_SHORT.
        if(duration) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示正在更新的Toast
     * @param text 要显示的字符串
     */
    public static void showUpdatingLong(String text) {
        // Shares iconToast with showUpdating and showUpdatingRes; if this is the first of them to
        // run, LENGTH_LONG becomes the lasting duration for all three.
        if(iconToast == null) {
            iconToast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG);
        } else {
            iconToast.setText(text);
        }
        iconToast.show();
    }

    /**
     * 长时间显示Toast
     *
     * @param resId 要显示的字符串id
     */
    public static void showLongRes(int resId) {
        // This and the next three helpers build a new default-styled toast on AppContext's context
        // for each call, so their messages queue rather than replace one another.
        Toast.makeText(AppContext.getContext(), AppContext.getContext()
                .getString(resId),Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast
     * @param text 要显示的字符串
     */
    public static void showLong(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast，只会显示短时间，需要显示长时间的，请通过 showLong...() 方法显示
     */
    public static void showShortRes(int textRes) {
        Toast.makeText(AppContext.getContext(), AppContext.getContext()
                .getString(textRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     * @param text 要显示的字符串
     */
    public static void showShort(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @CheckResult
    public static Toast createSuccessToast(@NonNull Context context, @NonNull String text) {
        // Short duration with the icon shown.
        return createSuccessToastFull(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast createSuccessToast(@NonNull Context context, @NonNull String text, int duration) {
        return createSuccessToastFull(context, text, duration, true);
    }

    @CheckResult
    public static Toast createSuccessToastFull(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // The success, error, fail and info families differ only in icon resource and frame tint;
        // all use white text and a tinted frame.
        return createToast(context, text, getDrawableCompat(context, R.drawable.ic_check_white_48dp),
                COLOR_WHITE, COLOR_GREEN, duration, withIcon, true);
    }

    public static Toast createSuccessToastNoContext(@NonNull String text, int duration, boolean withIcon) {
        // Same as createSuccessToastFull but takes the context from AppContext, for callers
        // without a Context.
        return createToast(AppContext.getContext(), text, getDrawableCompat(AppContext.getContext(), R.drawable.ic_check_white_48dp),
                COLOR_WHITE, COLOR_GREEN, duration, withIcon, true);
    }

    public static void showSuccess(@NonNull String text) {
        // The show helpers call show() at once on the shared toast; a second call made while the
        // first is still on screen reconfigures that same object with the new view.
        createSuccessToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showSuccessFor(@NonNull String text, int duration) {
        createSuccessToastFull(AppContext.getContext(), text, duration, true).show();
    }

    /**
     * 设置Drawable颜色
     */
    public static final Drawable tintedToastFrame(@NonNull Context context, @ColorInt int color) {
        // The cast requires toast_frame to resolve to a nine-patch; any other drawable type throws
        // ClassCastException here.
        NinePatchDrawable originalDrawable = (NinePatchDrawable) getDrawableCompat(context, R.drawable.toast_frame);
        // SRC_IN keeps the frame's alpha shape and fills it with the single tint color, so a green
        // tint yields a solid green frame.
        originalDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return originalDrawable;
    }

    @CheckResult
    public static Toast createErrorToast(@NonNull Context context, @NonNull String text) {
        return createErrorToastFull(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast createErrorToast(@NonNull Context context, @NonNull String text, int duration) {
        return createErrorToastFull(context, text, duration, true);
    }

    @CheckResult
    public static Toast createErrorToastFull(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // Error preset: error_outline icon with the orange tint.
        return createToast(context, text, getDrawableCompat(context, R.drawable.ic_error_outline_white_48dp),
                COLOR_WHITE, COLOR_ORANGE, duration, withIcon, true);
    }

    public static Toast createErrorToastNoContext(@NonNull String text, int duration, boolean withIcon) {
        return createToast(AppContext.getContext(), text, getDrawableCompat(AppContext.getContext(), R.drawable.ic_error_outline_white_48dp),
                COLOR_WHITE, COLOR_ORANGE, duration, withIcon, true);
    }

    public static void showError(@NonNull String text) {
        createErrorToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showErrorFor(@NonNull String text, int duration) {
        createErrorToastFull(AppContext.getContext(), text, duration, true).show();
    }

    /**
     * 中间显示Toast
     */
    public static void showCenterToast(String text,Context context) {
        // Created once, on the application context. A fresh view is inflated on every call, so only
        // the toast object is reused.
        if(centerToast == null) {
            centerToast = new Toast(context.getApplicationContext());
        }
        // The inflater comes from the caller's context, whereas createToast inflates through the
        // application context.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.center_toast, null);
        TextView toast_text = (TextView) v.findViewById(R.id.toast_text);

        toast_text.setText(text);
        // Centered, then shifted by x offset 12 and y offset 20 pixels.
        centerToast.setGravity(Gravity.CENTER, 12, 20);
        centerToast.setDuration(Toast.LENGTH_SHORT);
        // Each call swaps in the newly inflated view, replacing the one from the previous call.
        centerToast.setView(v);
        centerToast.show();
    }

    @CheckResult
    public static Toast createCustomToast(@NonNull Context context, @NonNull String text, @DrawableRes int drawable,
                                                                @ColorInt int textColor, @ColorInt int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        // Resolves the drawable resource id first and forwards every other argument unchanged to
        // createToast.
        return createToast(context, text, getDrawableCompat(context, drawable), textColor, tintColor, duration, withIcon, shouldTint);
    }

    @CheckResult
    public static Toast createToast(@NonNull Context context, @NonNull String text, Drawable drawable,
                                                          @ColorInt int textColor, @ColorInt int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        // Created once, on the application context.
        if(toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        // A new view is inflated on each call, so only the Toast object carries over between
        // calls.
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.toast_layout, null);
        ImageView toast_icon = (ImageView) v.findViewById(R.id.toast_icon);
        TextView toast_text = (TextView) v.findViewById(R.id.toast_text);
        Drawable drawableFrame;
        if(shouldTint) {
            // With shouldTint false the raw frame drawable is used and tintColor is ignored.
            drawableFrame = tintedToastFrame(context, tintColor);
        } else {
            drawableFrame = getDrawableCompat(context, R.drawable.toast_frame);
        }
        setViewBackground(v, drawableFrame);
        if(withIcon) {
            // The null check applies only when withIcon is true; with withIcon false the drawable
            // is never read, and the icon view is set to GONE so it takes no space.
            if(drawable == null) throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            // The icon is set as the ImageView's background rather than its image, so it is drawn
            // stretched to the view's bounds.
            setViewBackground(toast_icon, drawable);
        } else {
            toast_icon.setVisibility(View.GONE);
        }
        toast_text.setTextColor(textColor);
        toast_text.setText(text);
        // Resolved from fontFamily with normal style on every call.
        Typeface boldTypeface = Typeface.create(fontFamily, Typeface.NORMAL);
        toast_text.setTypeface(boldTypeface);
        // The toast is configured but not shown; callers must call show(), which is what
        // @CheckResult signals.
        toast.setView(v);
        toast.setDuration(duration);
        return toast;
    }

    @CheckResult
    public static Toast createIconToast(@NonNull Context context, @NonNull String text, Drawable drawable,
                                                          @ColorInt int textColor,  int duration, boolean withIcon) {
        // Passes -1 as the tint together with shouldTint false, so that value never reaches
        // tintedToastFrame.
        return createToast(context, text, drawable, textColor, -1, duration, withIcon, false);
    }

    @CheckResult
    public static Toast createFailToast(@NonNull Context context, @NonNull String text) {
        return createFailToastFull(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast createFailToast(@NonNull Context context, @NonNull String text, int duration) {
        return createFailToastFull(context, text, duration, true);
    }

    @CheckResult
    public static Toast createFailToastFull(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // Fail preset: clear icon with the red tint.
        return createToast(context, text, getDrawableCompat(context, R.drawable.ic_clear_white_48dp),
                COLOR_WHITE, COLOR_RED, duration, withIcon, true);
    }

    public static Toast createFailToastNoContext(@NonNull String text, int duration, boolean withIcon) {
        return createToast(AppContext.getContext(), text, getDrawableCompat(AppContext.getContext(), R.drawable.ic_clear_white_48dp),
                COLOR_WHITE, COLOR_RED, duration, withIcon, true);
    }

    public static void showFail(@NonNull String text) {
        createFailToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showFailFor(@NonNull String text, int duration) {
        createFailToastFull(AppContext.getContext(), text, duration, true).show();
    }


    public static final Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        // Context.getDrawable exists from API 21; older versions use Resources.getDrawable(int).
        if (Build.VERSION.SDK_INT >= 21) {
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    @CheckResult
    public static Toast createInfoToast(@NonNull Context context, @NonNull String text) {
        return createInfoToastFull(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast createInfoToast(@NonNull Context context, @NonNull String text, int duration) {
        return createInfoToastFull(context, text, duration, true);
    }

    @CheckResult
    public static Toast createInfoToastFull(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // Info preset: info_outline icon with the blue tint.
        return createToast(context, text, getDrawableCompat(context, R.drawable.ic_info_outline_white_48dp),
                COLOR_WHITE, COLOR_BLUE, duration, withIcon, true);
    }

    public static Toast createInfoToastNoContext(@NonNull String text, int duration, boolean withIcon) {
        return createToast(AppContext.getContext(), text, getDrawableCompat(AppContext.getContext(), R.drawable.ic_info_outline_white_48dp),
                COLOR_WHITE, COLOR_BLUE, duration, withIcon, true);
    }

    public static void showInfo(@NonNull String text) {
        createInfoToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, true).show();
    }

    public static void showInfoFor(@NonNull String text, int duration) {
        createInfoToastFull(AppContext.getContext(), text, duration, true).show();
    }

    @CheckResult
    public static Toast createPlainToast(@NonNull Context context, @NonNull String text) {
        // A null drawable is fine here because withIcon is false, so createToast never reads it.
        return createPlainToastFull(context, text, Toast.LENGTH_SHORT, null, false);
    }

    @CheckResult
    public static Toast createPlainToast(@NonNull Context context, @NonNull String text, int duration) {
        return createPlainToastFull(context, text, duration, null, false);
    }

    @CheckResult
    public static Toast createPlainToastWithIcon(@NonNull Context context, @NonNull String text, int duration,
                                          Drawable drawableInt) {
        return createPlainToastFull(context, text, duration, drawableInt, true);
    }

    @CheckResult
    public static Toast createPlainToastFull(@NonNull Context context, @NonNull String text, int duration,
                                               Drawable drawable, boolean withIcon) {
        // All plain toasts come here: white text and an untinted frame, through createIconToast.
        return createIconToast(context, text, drawable,
                COLOR_WHITE, duration, withIcon);
    }

    @CheckResult
    public static Toast createPlainToastWithIcon(@NonNull Context context, @NonNull String text, Drawable drawable) {
        return createPlainToastFull(context, text, Toast.LENGTH_SHORT, drawable, true);
    }

    public static Toast createPlainToastNoContext(@NonNull String text, int duration, Drawable drawable,
                                                  boolean withIcon) {
        // Same as createPlainToastFull but on AppContext's context.
        return createIconToast(AppContext.getContext(), text, drawable, COLOR_WHITE, duration, withIcon);
    }

    public static void showPlain(@NonNull String text) {
        createPlainToastFull(AppContext.getContext(), text, Toast.LENGTH_SHORT, null, false).show();
    }

    public static void showPlainFor(@NonNull String text, int duration) {
        createPlainToastFull(AppContext.getContext(), text, duration, null, false).show();
    }

    public static void showPlainWithIcon(@NonNull String text, int duration, Drawable drawable) {
        // withIcon is true, so a null drawable throws IllegalArgumentException.
        createPlainToastFull(AppContext.getContext(), text, duration, drawable, true).show();
    }
}
