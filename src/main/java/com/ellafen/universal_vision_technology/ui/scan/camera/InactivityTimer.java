/*
 * Closes the activity after five quiet minutes. onActivity and onResume cancel any pending finish
 * and post a fresh one on a main-thread Handler. onPause and shutdown only cancel it, so the timer
 * does not run while the page is paused.
 */
package com.ellafen.universal_vision_technology.ui.scan.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页无操作 5 分钟后自动关闭。
 */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finishTask = activity::finish;
    }

    /**
     * 有操作，重新计时
     */
    public void onActivity() {
        // Removing before posting keeps at most one finish pending, so each call restarts the full
        // five minutes.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
