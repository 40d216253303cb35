/*
 * Handles a deep link by routing it according to whether the app's home or login screen is already
 * running in a task. The URI path without its first character becomes the route tag stored on the
 * App object. If either screen is running, a logged-out user is sent to login and a logged-in user
 * to a course-share web page for that id. Otherwise the app is started through the splash screen.
 * The activity finishes itself in every branch.
 */
package com.ellafen.universal_vision_technology.ui.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.ui.SplashAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.List;

public class OpenClickActivity extends Activity {
    public void handleOpenIntent() {
        boolean homeOrLoginRunning = isHomeOrLoginRunning(this);
        // Drops the leading slash, e.g. a path of /123 gives 123.
        String substring = getIntent().getData().getPath().substring(1);
        App app = (App) getApplication();
        app.setRouteTag(substring);
        // With the app already running, a logged-out user is sent to login rather than straight to
        // the web page.
        if (homeOrLoginRunning) {
            if (!UserSession.getInstance().isLogin()) {
                app.setForeground(true);
                startActivity(new Intent(this, LoginAct.class));
                finish();
                return;
            }
            WebsAct.start5(this, "https://portal.example/apph5/#/subPackageE/courseShare/index?id=" + substring);
            finish();
            return;
        }
        // No home or login task is running, so the app goes through the splash screen with isShow
        // set to false.
        app.setForeground(true);
        startActivity(new Intent(this, SplashAct.class).putExtra("isShow", false));
        finish();
    }

    /**
     * Scans up to 100 running tasks and returns true as soon as one has HomeAct or LoginAct as its
     * base activity; an empty list gives false.
     */
    public boolean isHomeOrLoginRunning(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(100);
        if (runningTasks.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            if (taskInfo.baseActivity.getClassName().equals("com.ellafen.universal_vision_technology.ui.home.HomeAct")
                    || taskInfo.baseActivity.getClassName().equals("com.ellafen.universal_vision_technology.ui.login.LoginAct")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_click);
        handleOpenIntent();
    }
}
