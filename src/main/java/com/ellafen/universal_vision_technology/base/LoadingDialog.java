/*
 * Process-wide loading overlay: a full-screen clickable FrameLayout holding layout_loading is
 * added to the content view of the activity App reports as current, and removed again after a
 * short delay. One instance and one Handler serve all calls, so a later show cancels a pending
 * hide and moves the same overlay to the newest activity. A positive time schedules its own hide;
 * a negative time only hides.
 */
package com.ellafen.universal_vision_technology.base;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;

/**
 * @function: 公共数据加载框
 */


public class LoadingDialog implements View.OnClickListener {
    /**
     * Created eagerly, and its Handler binds to the current thread's Looper, so the class must
     * first be used on a Looper thread, normally the main thread.
     */
    private static final LoadingDialog mInstance = new LoadingDialog();
    private ViewGroup decorView;
    private FrameLayout rootView;
    private TextView tipsView;
    private CharSequence defaultTips;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing when no overlay has been built yet or no container was found.
            if (null == decorView || null == rootView) {
                return;
            }
            // Removes from the last container used, which may belong to an activity other than the
            // current one.
            decorView.removeView(rootView);
        }
    };
    private Handler mHandler;


    private LoadingDialog() {
        mHandler = new Handler();
    }

    public static LoadingDialog get() {
        return mInstance;
    }

    @Override
    public void onClick(View v) {

    }

    private ViewGroup.LayoutParams getRootLayoutParams() {
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    public void hideLoading() {
        // Clearing all callbacks first drops any earlier pending hide and any timed auto-hide, so
        // only one hide stays queued, 200 ms out.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(hideRunnable, 200);

    }

    public void showLoading() {
        showLoading(0, "");
    }

    public void showLoading(String msg) {
        showLoading(0, msg);

    }

    public void showLoading(long time) {
        showLoading(time, "");
    }

    public void showLoading(long time, @StringRes int id) {
        Activity activity = App.getInstance().getCurrentActivity();
        // The string resource is resolved through the activity, so without one nothing is shown.
        if (activity == null) return;
        String string = activity.getString(id);
        showLoading(time, string);
    }


    /**
     * time 0 shows until hideLoading; for example 3000 hides itself after 3000 ms plus the 200 ms
     * hide delay; below 0 hides instead of showing.
     */
    public void showLoading(long time, String msg) {
        if (time < 0) {
            this.hideLoading();
            return;
        }
        // Cancels any pending hide and any earlier timed auto-hide, so neither removes the new
        // overlay.
        mHandler.removeCallbacksAndMessages(null);

        Activity activity = App.getInstance().getCurrentActivity();
        if (activity == null) return;

        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (decorView == null) return;

        // Built once, with the first current activity as its context, and reused on every later
        // show.
        if (rootView == null) {
            rootView = new FrameLayout(activity);
            rootView.setLayoutParams(getRootLayoutParams());
            rootView.setId(R.id.dialog_root);
            View loadingView = View.inflate(activity, R.layout.layout_loading, null);
            tipsView = loadingView.findViewById(R.id.tv_loading_tips);
            // The layout's own text is kept so an empty msg restores it after an earlier custom
            // tip.
            defaultTips = tipsView != null ? tipsView.getText() : null;
            rootView.addView(loadingView);
            // Clickable with a no-op listener so touches stop at the overlay instead of reaching
            // the views beneath it.
            rootView.setClickable(true);
            rootView.setOnClickListener(this);
        }
        if (tipsView != null) {
            tipsView.setText(TextUtils.isEmpty(msg) ? defaultTips : msg);
        }
        // Detaching first avoids the exception addView throws for a view that already has a
        // parent, as when re-shown in another activity.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decorView.addView(rootView);
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, time);
        }
    }
}
