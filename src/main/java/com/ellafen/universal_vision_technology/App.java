/*
 * Process-wide setup and activity bookkeeping. onCreate sets a StrictMode VM policy and installs
 * Fragmentation, then sets the static instance and AppContext. When the session value equals
 * "check" it also sets up push, IM and a connectivity receiver. After that come common init,
 * lifecycle tracking, BaseContextHelper, the crash catcher and DialogX. Callers fill activityStack
 * through pushActivity, and finishActivitiesOf, popActivity and restartToHome take entries out of
 * it; ActivityTracker maintains currentActivity separately. getInstance returns null until
 * onCreate has run.
 */
package com.ellafen.universal_vision_technology;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.annotation.RequiresApi;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.core.CommonInit;
import com.ellafen.common.util.AppContext;
import com.ellafen.universal_vision_technology.receiver.NetworkReceiver;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.utils.CrashCatcher;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.kongzue.dialogx.DialogX;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import support.context.helper.BaseContextHelper;

import java.util.LinkedList;
import java.util.List;

public class App extends Application {

    public static String pendingTag = "";
    /**
     * Activity集合
     */
    private List<Activity> activityStack;

    /**
     * Assigned in onCreate; static helpers such as getInstance depend on it.
     */
    private static App instance;

    private Activity currentActivity; //当前activity
    /**
     * Changed only through setForeground; ActivityTracker does not update it.
     */
    private boolean foreground = false; //前后台
    private String routeTag = "";  //路由跳转

    public static App getInstance() {
        return instance;
    }

    private void initCrashHandler() {
        // Installs a CrashCatcher listener that, for each reported throwable, posts a Runnable to
        // the main looper.
        CrashCatcher.install(new CrashCatcher.ExceptionListener() {
            @Override
            public void handle(Thread thread, final Throwable ex) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }



    public App() {
        activityStack = new LinkedList<>();
    }

    /**
     * 装饰Context
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before super stores it, so every later getBaseContext call
        // sees the wrapped context.
        super.attachBaseContext(BaseContextHelper.wrap(base));
    }


    /**
     * 压入栈
     */
    public  void pushActivity(Activity activity) {
        // Appends, so the most recently pushed activity is the last element, which popActivity
        // checks.
        activityStack.add(activity);
    }

    /**
     * 删除栈中某个Class的所有Activity
     *
     * @param cls
     */
    public void finishActivitiesOf(Class<?> cls) {
        for (int i = 0; i < activityStack.size(); i++) {
            // After a removal i is stepped back so the element that shifted into slot i is tested
            // too; for example, with [A, B, B, C] and cls B, both B entries are finished, leaving
            // [A, C].
            if (activityStack.get(i).getClass().equals(cls)) {
                activityStack.get(i).finish();
                activityStack.remove(i);
                i--;
            }
        }
    }

    /**
     * 获得栈
     */
    public List<Activity> getActivityStack() {
        // Returns the live list, not a copy, so callers' changes affect the stack itself.
        return activityStack;
    }

    /**
     * 获得路由Tag
     */
    public String getRouteTag() {
        return routeTag;
    }

    /**
     * 当前activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 是否在前台
     */
    public boolean isForeground() {
        return foreground;
    }

    /**
     * 删除栈中最上面的指定 Class 的 Activity
     *
     * @param activity
     */
    public void popActivity(Class<?> activity) {
        if (activityStack.size() > 0) {
            // Only the top entry is checked and it is removed only if its class matches exactly;
            // the activity is not finished.
            if (activityStack.get(activityStack.size() - 1).getClass().equals(activity)) {
                activityStack.remove(activityStack.size() - 1);
            }
        }
    }

    /**
     * 设置路由Tag
     */
    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    /**
     * 设置是否在前台
     * @param foreground
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }


    /**
     * 重新启动首页
     */
    public void restartToHome() {
        // Every tracked activity is finished and the list cleared before launching HomeAct.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
        Intent intent = new Intent(instance, HomeAct.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 重新启动登录
     */
    public void logoutToLogin() {
        // Clears the stored language first; CLEAR_TASK together with NEW_TASK discards the current
        // task so LoginAct starts alone, while activityStack itself is left as is.
        SpUtils.putString("language", null);
        Intent intent = new Intent(instance, LoginAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above this replaces the VM policy with one that has no detections
            // enabled.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Fragmentation.builder()
                .stackViewMode(0)
                .debug(true)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                    }
                })
                .install();
        // Must be set before the JCollectionAuth call below, which takes getInstance().
        instance = this;
        AppContext.init(this);

        // Comparing with "check" as the receiver means a null value skips the block instead of
        // throwing.
        if ("check".equals(UserSession.getInstance().getCsbv())){
            //JPush
            JCollectionAuth.enableAutoWakeup(getInstance(), false);
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);

            //IM
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());
            //自定义表情配置
            CustomFaceConfig customFaceConfig = new CustomFaceConfig();
            configs.setCustomFaceConfig(customFaceConfig);
            //通用配置
            GeneralConfig generalConfig = new GeneralConfig();
            configs.setGeneralConfig(generalConfig);
            TUIKit.init(this, AppConfig.epochSeconds, configs);
            //设置网络变化监听
            NetworkReceiver mReceiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.registerReceiver(mReceiver, filter);

            NetworkReceiver.register(this);
        }


        CommonInit.init(true);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        BaseContextHelper.init(this);
        initCrashHandler();

        // DialogX
        DialogX.init(this);
        DialogX.globalStyle = new com.kongzue.dialogx.style.MaterialStyle();
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // currentActivity tracks the most recently created or resumed activity.
            currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(final Activity activity) {}

        @Override
        public void onActivityPaused(final Activity activity) {}

        @Override
        public void onActivityResumed(final Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

        @Override
        public void onActivityStarted(final Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    }
}
