/*
 * Receives JPush callbacks: custom messages and arrived notifications are only logged, while an
 * opened notification with JSON extras is parsed into a PushMessageEntity and routed. Routing
 * depends on whether a task rooted at HomeAct exists. If so, otherType is mapped through
 * PushMessageEnum to a native screen or an H5 page opened from the current activity, and unknown
 * or missing types bring HomeAct's task forward instead. If not, SplashAct is launched in a new
 * task carrying otherId and otherType. Both task checks scan ActivityManager's running-task list
 * by root activity class name.
 */
package com.ellafen.universal_vision_technology.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ellafen.common.core.CommonInit;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.bean.enums.PushMessageEnum;
import com.ellafen.universal_vision_technology.ui.SplashAct;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();

    /**
     * Logs the payload after the SDK's default handling; custom messages cause no navigation here.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        CommonInit.log("JPush",customMessage.toString());
    }

    /**
     * Only logs; navigation happens when the user opens the notification, not when it arrives.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        CommonInit.log("JPush",message.toString());
    }

    /**
     * With extras present this method takes over the tap completely, so super is skipped and the
     * SDK's default open behavior does not run; empty or null extras fall back to it.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (!TextUtils.isEmpty((message.notificationExtras))) {
            PushMessageEntity entity = JsonUtils.fromJson(message.notificationExtras, PushMessageEntity.class);
            handleOpenedMessage(context, entity);
        }else{
            super.onNotifyMessageOpened(context, message);
        }
    }
    //通知点击后的信息处理
    private void handleOpenedMessage(Context context, PushMessageEntity entity) {
        String otherId = entity.getOtherId();
        String otherType = entity.getOtherType();
        // The app may have been started just for this broadcast, with no activity yet: the SDK's context is used.
        boolean flag = isAppRunning(context);
        // Built before the branch and shared by the two constants that open MySaleAct; the type
        // extra is the string "4".
        Intent intent = new Intent(context, MySaleAct.class);
        intent.putExtra("type",4+"");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (flag) {
            if (otherType != null) {
                PushMessageEnum pme;
                try {
                    // valueOf needs an exact, case-sensitive constant name; any other value, such
                    // as a lowercase spelling, throws and falls back to bringing HomeAct's task
                    // forward.
                    pme = PushMessageEnum.valueOf(otherType);
                } catch (IllegalArgumentException e) {
                    bringHomeToFront(App.getInstance().getCurrentActivity());
                    return;
                }
                switch (pme) {
                    case CERTIFICATION_TWO_PASS_SELL:
                        App.getInstance().getCurrentActivity().startActivity(intent);
                        break;
                    case CERTIFICATION_TWO_PASS:
                        App.getInstance().getCurrentActivity().startActivity(new Intent(App.getInstance().getCurrentActivity(), CertificaAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case CERTIFICATION_TWO_PASS_ONE:
                        App.getInstance().getCurrentActivity().startActivity(intent);
                        break;
                    case CERTIFICATION_TWO_APPLY_SUPERVISOR://去我的-待审核
                        WebsAct.startInNewTask(App.getInstance().getCurrentActivity(), "https://partner.example/apph5/#/subPackageD/my/myAudit/myAudit");
                        break;
                    case INFORMATION_SELECTED:
                        // otherId is appended unencoded; for otherId 42 the page gets
                        // articleId=42.
                        String url = "https://partner.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId="+ otherId;
                        WebsAct.startInNewTask(App.getInstance().getCurrentActivity(), url);
                        break;
                    case FORUM_SELECTED://根据 otherId;type: "TOPIC";index：0
                        // Forum parameters go to the page as JSON; index and isLike are fixed at
                        // "0" and type at TOPIC.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("forumId",otherId);
                            object.put("index","0");
                            object.put("isLike","0");
                            object.put("type","TOPIC");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON text is concatenated into the hash route as is, without URL
                        // encoding.
                        String forumUrl = "https://partner.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params="+object;
                        WebsAct.startInNewTask(App.getInstance().getCurrentActivity(), forumUrl);
                        break;
                    case EMPLOYEE_PENDING_APPROVAL://去待审核
                        WebsAct.startInNewTask(App.getInstance().getCurrentActivity(), "https://partner.example/apph5/#/subPackageE/staffManage/auditList");
                        break;
                    // Constants without their own case here only bring the existing app task
                    // forward.
                    default:
                        bringHomeToFront(App.getInstance().getCurrentActivity());
                        break;
                }
            } else {
                bringHomeToFront(App.getInstance().getCurrentActivity());
            }
        } else {
            // No HomeAct task exists, so the app starts from SplashAct in a new task, needed
            // because the receiver's context is not an activity, and the raw ids are passed along.
            Intent intent1 = new Intent(context, SplashAct.class);
            intent1.putExtra("isPush", false);
            intent1.putExtra("isShow", false);
            intent1.putExtra("otherId", otherId);
            intent1.putExtra("otherType", otherType);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }

    /**
     * Scans at most 100 tasks and returns true on the first whose root activity is HomeAct; on API
     * 21 and later getRunningTasks returns only the caller's own tasks.
     */
    public boolean isAppRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            //注意这里的类名需要写完整个路径，你的包名加上跳转的activity的名称
            if (info.baseActivity.getClassName().equals("com.ellafen.universal_vision_technology.ui.home.HomeAct")) {
                isAppRunning = true;
                String s = info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName();
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * Uses the same root-activity test as isAppRunning but over all tasks; the first match is
     * moved to front with home behind it, and later matches are ignored.
     */
    public void bringHomeToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        // Nothing to bring forward when no task is reported.
        if (tasks == null || tasks.size() <= 0) {
            return;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            //跳转的activity的包名
            if (task.baseActivity.getClassName().equals("com.ellafen.universal_vision_technology.ui.home.HomeAct")) {
                int id = task.id;
                // Use the native method on supported platform, else do nothing
                if (Build.VERSION.SDK_INT >= 11) {
                    activityManager.moveTaskToFront(id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
                break;
            }
        }
    }

}
