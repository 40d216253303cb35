/*
 * Stateless UI and text helpers: money-style decimal formatting, reading a whole asset file,
 * password-format checks, showing the soft keyboard, an endless rotation animation, and a
 * verification-code countdown that writes into a TextView and reads the shared COUNTDOWN_SECONDS.
 */
package com.ellafen.universal_vision_technology.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Uses two fixed decimals with DecimalFormat's default HALF_EVEN rounding and no grouping, so
     * 2.345 gives "2.34" and 1234.5 gives "1234.50".
     */
    public static String formatDecimal(BigDecimal decimal) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero is special-cased because the "#.00" pattern would format it as ".00".
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        } else if (decimal.compareTo(BigDecimal.ZERO) > 0 && decimal.compareTo(new BigDecimal(1)) < 0) {
            String formatted = df.format(decimal);
            // For values between 0 and 1 the pattern drops the integer digit: 0.5 formats as
            // ".50", and a "0" is prepended to give "0.50".
            return formatted.startsWith(".") ? "0" + formatted : formatted;
        } else {
            return df.format(decimal);
        }
    }

    /**
     * 读取assets文件内容
     * @return 文件内容
     */
    public static String readAssetFile(String fileName, Context context) {
        // Lines are appended without separators, so file content "a\nb" comes back as "ab". On an
        // IOException the partial text read so far is returned, which is empty if the open itself
        // failed.
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line = "";
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 验证密码
     *
     * @param pwd
     * @return
     */
    public static boolean isValidPassword(String pwd) {
        // Accepts 6 to 12 ASCII letters or digits that are neither all digits nor all letters:
        // "abc123" passes, while "123456", "abcdef", "abc12" and "abc_123" fail.
        String pwdRegEx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        Pattern pwdP = Pattern.compile(pwdRegEx);
        Matcher pwdM = pwdP.matcher(pwd);
        boolean flagPwd = pwdM.matches();
        if (!flagPwd)
            return false;
        else
            return true;
    }


    /**
     * 显示键盘
     *
     * @param activity
     * @param editText
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        // The view must be focusable and hold focus before showSoftInput, or the input method has
        // no target to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 倒计时的秒数
     */
    public static int COUNTDOWN_SECONDS = 60;

    /**
     * 启动刷新view 的动画
     *
     * @param resetImage
     * @param animator
     * @return
     */
    public static ObjectAnimator startRotation(ImageView resetImage, ObjectAnimator animator) {
        // The animator argument is overwritten, so the caller must keep the returned instance to
        // cancel it later. The animation turns once every 5000 ms at constant speed and repeats
        // until cancelled.
        animator = ObjectAnimator.ofFloat(resetImage, "rotation", 0, 360);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(5000);
        animator.start();
        return animator;
    }

    /**
     * 发送验证码的倒计时
     *
     * @param context
     * @param textView
     */
    public static void startCountdown(Context context, TextView textView) {
        // Clicks stay disabled for the whole countdown and are re-enabled in onFinish. The timer
        // runs for COUNTDOWN_SECONDS × 1000 ms and ticks every 500 ms.
        textView.setClickable(false);
        new CountDownTimer(COUNTDOWN_SECONDS * 1000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining seconds up, so 59400 ms left shows "60s" rather than "59s".
                int time = (int) (millisUntilFinished / 1000) + 1;
                // The first tick arrives with about 60000 ms left, which computes 61 and is capped
                // here at 60. The cap is the literal 60, not COUNTDOWN_SECONDS.
                if (time > 60) {
                    time = 60;
                }
                textView.setText(time + "s ");

            }

            @Override
            public void onFinish() {
                if (UserSession.getInstance().isLogin()) {
                    textView.setText("重新获取");
                } else {
                    textView.setText("重新获取");
                }
                textView.setClickable(true);
            }
        }.start();
    }

}
