/*
 * Hosts the app's five-tab home screen and the startup work around it. initEvent sets up the push
 * and instant-messaging SDKs, builds or restores the tab fragments in init, starts a version
 * check, and then opens any page requested by a push notification or a pending course-share route.
 * The fragments array, indexed by the TAB_ constants, and currentTabIndex are shared by the tab
 * clicks, onNewIntent and onActivityResult. Each onResume fetches maintenance-window data and
 * stores it in SpUtils, then blocks the app with a dialog if the current time falls inside the
 * stored window.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.bean.AdvertisementBean;
import com.ellafen.universal_vision_technology.bean.AppMaintain;
import com.ellafen.universal_vision_technology.bean.VersionBean;
import com.ellafen.universal_vision_technology.bean.enums.PushMessageEnum;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.bean.eventbus.TaggedFlagBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.SplashAct;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.MineFrm;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.service.ServiceFragment;
import com.ellafen.universal_vision_technology.ui.webview.JsBridge;
import com.ellafen.universal_vision_technology.ui.webview.WebFrm;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.FloatingWindow;
import com.ellafen.universal_vision_technology.utils.FileUtils;
import com.ellafen.universal_vision_technology.utils.ScreenUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.VersionChecker;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAct extends BaseMvpAct<MvpView, HomeMenuPresenter> {

    public static final int TAB_PRODUCT = 0;
    public static final int TAB_COMMUNITY = 1;
    public static final int TAB_HOME = 2;
    public static final int TAB_SERVICE = 3;
    public static final int TAB_MINE = 4;
    public static final int DEFAULT_TAB = TAB_PRODUCT;
    public static final int REQUEST_LIMIT = 100;
    public static String pendingStatus = "";
    private int currentTabIndex = TAB_HOME;
    private long lastBackPressTime = 0L;
    private FloatingWindow fcWindow;

    @BindView(R.id.llHomeTab)
    LinearLayout llHomeTab;

    @BindView(R.id.floating)
    FloatingWindow rlService;
    /**
     * Indexed by the TAB_ constants, so the tab TextViews in llHomeTab must appear in the same
     * order as those constants.
     */
    private BaseMvpFragment[] fragments = new BaseMvpFragment[5];
    /**
     * Set by the version-check callback and read later by the update dialogs' click handlers.
     */
    VersionBean versionBean;

    /**
     * Only called when the "otherType" extra is non-null, because valueOf throws
     * NullPointerException on null, and only IllegalArgumentException is caught here.
     */
    private void handlePushMessage() {
        String otherId = getIntent().getStringExtra("otherId");
        String messageType = getIntent().getStringExtra("otherType");
        PushMessageEnum messageEnum;
        try {
            // Any type name that is not an enum constant ends up in the catch, so nothing is
            // opened.
            messageEnum = PushMessageEnum.valueOf(messageType);
        } catch (IllegalArgumentException e) {
            return;
        }
        Intent intent;
        switch (messageEnum) {
            case CERTIFICATION_TWO_PASS:
                startActivity(new Intent(this, CertificaAct.class));
                break;
            case CERTIFICATION_TWO_PASS_ONE:
                intent = new Intent(App.getInstance().getCurrentActivity(), MySaleAct.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case CERTIFICATION_TWO_PASS_SELL:
                intent = new Intent(App.getInstance().getCurrentActivity(), MySaleAct.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case CERTIFICATION_TWO_APPLY_SUPERVISOR:
                WebsAct.start5(this, "https://portal.example/apph5/#/subPackageD/my/myAudit/myAudit");
                break;
            case EMPLOYEE_PENDING_APPROVAL:
                WebsAct.startInNewTask(App.getInstance().getCurrentActivity(), "https://portal.example/apph5/#/subPackageE/staffManage/auditList");
                break;
            case INFORMATION_SELECTED:
                WebsAct.start5(this, "https://portal.example/apph5/#/subPackageC/topic/consulatDetail/consulatImageDetail?articleId=" + otherId);
                break;
            case FORUM_SELECTED:
                // The JSONObject is appended to the URL through its toString, so the page receives
                // the four fields as a JSON text parameter.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("forumId", otherId);
                    jsonObject.put("index", "0");
                    jsonObject.put("isLike", "0");
                    jsonObject.put("type", "TOPIC");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebsAct.start5(this, "https://portal.example/apph5/#/subPackageC/topic/topicDynamicDetail/topicDynamicDetail?params=" + jsonObject);
                break;
        }
    }

    /**
     * The dialog stays open after a click. The download starts only while versionBean.isUpdate is
     * "0", and the file URL is AppConfig.fileDownloadUrl followed by the bean's downloadUrl.
     */
    public void showUpdateDialog(String title, String message, String temp) {
        DialogUtils.showConfirmDialogKeepOpen(this, title, message, temp, getString(R.string.register_sj), new DialogUtils.ItemClickListener<String>() {
            @Override
            public void onItemClick2(View view, String temp) {
                if (versionBean.isUpdate.equals("0")) {

                    new com.king.app.updater.AppUpdater.Builder()
                            .setUrl(AppConfig.fileDownloadUrl + versionBean.downloadUrl)
                            .build(HomeAct.this).start();
                }
            }
        });
    }

    /**
     * Makes the same dialog call as showUpdateDialog. The caller passes "GONE" as temp here
     * instead of a later button label.
     */
    public void showForceUpdateDialog(String title, String message, String temp) {
        DialogUtils.showConfirmDialogKeepOpen(this, title, message, temp, getString(R.string.register_sj), new DialogUtils.ItemClickListener<String>() {
            @Override
            public void onItemClick2(View view, String temp) {
                if (versionBean.isUpdate.equals("0")) {

                    new com.king.app.updater.AppUpdater.Builder()
                            .setUrl(AppConfig.fileDownloadUrl + versionBean.downloadUrl)
                            .build(HomeAct.this).start();
                }
            }
        });
    }


    @NonNull
    @Override
    public HomeMenuPresenter createPresenter() {
        return new HomeMenuPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存实例状态
    }

    public void openCourseShare(String id) {
        WebsAct.start5(this, "https://portal.example/apph5/#/subPackageE/courseShare/index?id=" + id);
    }

    /**
     * Runs on the main thread for each posted TaggedFlagBean. A selected event records a
     * downloaded ad image's location, and any other event deletes the cached ad image folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageDownloaded(TaggedFlagBean event) {
        if (event.isSelected()) {
            List<AdvertisementBean> advertisementBeans = new ArrayList<>();
            Gson gson = new Gson();
            // Gson returns null when no list is stored, which the null check below handles.
            advertisementBeans = gson.fromJson(SpUtils.getString("advertisementBeans"), new TypeToken<List<AdvertisementBean>>() {
            }.getType());
            if (advertisementBeans != null && advertisementBeans.size() > 0) {
                for (AdvertisementBean advertisementBean : advertisementBeans) {
                    // An ad matches when the event label equals the fixed image URL prefix
                    // followed by its adUrl. Every matching ad gets the event code as its fileUrl.
                    if (event.getLabel().equals("https://files.example/image" + advertisementBean.getAdUrl())) {
                        advertisementBean.setFileUrl(event.getCode());
                    }
                }
                // Writes the whole list back, so changes to fileUrl persist for later reads of
                // "advertisementBeans".
                SpUtils.putString("advertisementBeans", gson.toJson(advertisementBeans));
            }
        } else {
            String path = App.getInstance().getCurrentActivity().getExternalCacheDir().getAbsolutePath();
            File image = new File(path + "/advertisementImage");
            if (image.exists()) {
                FileUtils.deleteFile(image);
            }
        }
    }

    /**
     * Marks exactly one child as selected, the one at index. An index outside the child range
     * clears them all.
     */
    public void setTabSelected(LinearLayout ll, int index) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * Home1Frm being found means the fragments already exist, for example after the activity is
     * recreated. In that case the existing instances are looked up instead of creating and loading
     * new ones.
     */
    public void init() {
        Home1Frm home1Frm = findFragment(Home1Frm.class);
        boolean isHidden = home1Frm != null;
        fragments[TAB_HOME] = home1Frm == null ? new Home1Frm() : home1Frm;
        fragments[TAB_PRODUCT] = isHidden ? findFragment(WebFrm.class) : WebFrm.newInstance("https://portal.example/apph5/#/pages/productPage/productPage");
        fragments[TAB_COMMUNITY] = isHidden ? findFragment(WebFrm.class) : WebFrm.newInstance("https://portal.example/apph5/#/subPackageC/topic/topicCommunity/topicCommunity");
        fragments[TAB_SERVICE] = isHidden ? findFragment(ServiceFragment.class) : new ServiceFragment();
        fragments[TAB_MINE] = isHidden ? findFragment(MineFrm.class) : new MineFrm();
        // DEFAULT_TAB is 0 and the home fragment is passed first, so the initial fragment shown
        // matches currentTabIndex, which starts at TAB_HOME.
        if (!isHidden)
            loadMultipleRootFragment(R.id.tab_container, DEFAULT_TAB, fragments[TAB_HOME],
                    fragments[TAB_PRODUCT],
                    fragments[TAB_COMMUNITY],
                    fragments[TAB_SERVICE],
                    fragments[TAB_MINE]);
        int count = llHomeTab.getChildCount();
        for (int index = 0; index < count; index++) {
            TextView tv = (TextView) llHomeTab.getChildAt(index);
            tv.setSelected(TAB_HOME == index);
            // The tag stores the child's position, which the click handler uses as the tab index.
            tv.setTag(index);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int theIndex = (int) view.getTag();

                    // The mine and service tabs send a user who is not logged in to the login
                    // screen without changing tabs.
                    if (TAB_MINE == theIndex && !UserSession.getInstance().isLogin()) {
                        Intent intent = new Intent(HomeAct.this, LoginAct.class);
                        startActivity(intent);
                        return;
                    }

                    //服务未登录时跳转登录界面
                    if(TAB_SERVICE == theIndex && !UserSession.getInstance().isLogin()){
                        Intent intent = new Intent(HomeAct.this, LoginAct.class);
                        startActivity(intent);
                        return;
                    }

                    // Clicking the tab that is already current does nothing. Otherwise the new
                    // fragment is shown, the old one is hidden, and the index is updated.
                    if (currentTabIndex != theIndex) {
                        setTabSelected(llHomeTab, (int) view.getTag());
                        showHideFragment(fragments[theIndex], fragments[currentTabIndex]);
                        currentTabIndex = theIndex;
                    }
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        fcWindow = findViewById(R.id.fc_window);
        //设置极光不自动唤醒
        JCollectionAuth.enableAutoWakeup(App.getInstance().getCurrentActivity(), false);
        JPushInterface.setDebugMode(false);
        //初始化极光推送
        JPushInterface.init(this);

        //初始化腾讯IM
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, AppConfig.epochSeconds, configs);

        // Stores the status bar height as a string in a static App field.
        App.pendingTag = ScreenUtils.getStatusBarHeight(this) + "";

        init();

        // An update is offered only when isUpdate is "0". An isForce of "1" chooses the force
        // dialog. In both dialogs the content is the first argument and "发现版本(number)" is the
        // second.
        VersionChecker.checkVersion(this, new VersionChecker.VersionCallback() {
            @Override
            public void onVersionReceived(VersionBean bean) {
                versionBean = bean;

                if (bean.isUpdate.equals("0")) {
                    if (bean.isForce.equals("1")) {
                        showForceUpdateDialog(bean.content, "发现版本(" + bean.number + ")", "GONE");
                    } else {
                        showUpdateDialog(bean.content, "发现版本(" + bean.number + ")", getString(R.string.talk_to_you_later));
                    }
                }
            }
        });

        if (getIntent().getStringExtra("otherType") != null)
            handlePushMessage();

        App app = (App) getApplication();
        // A pending route tag while the app is foregrounded opens the course-share page. Without a
        // login the user is sent to login instead, and the foreground flag stays set.
        if(app.isForeground() && !StringUtils.isEmpty(app.getRouteTag())){
            if(!UserSession.getInstance().isLogin()){
                Intent intent = new Intent(this, LoginAct.class);
                startActivity(intent);
            }else{
                // Clearing the flag keeps later calls from opening the course share a second time.
                app.setForeground(false);
                openCourseShare(app.getRouteTag());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the fragment of the current tab only.
        fragments[currentTabIndex].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long t = System.currentTimeMillis() - lastBackPressTime;
            // lastBackPressTime starts at 0, so the first press always shows the toast. For
            // example, a second press 800 ms later falls in the else branch and finishes the
            // activity, while one 2000 ms later only shows the toast again.
            if (t == 0 || t > 1500) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出程序");
                return false;
            } else {
                // After finish the call falls through to super.onKeyDown with the back key.
                SplashAct.instance = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "setting" type switches to the product tab even when it is already current.
        if (intent.getStringExtra("type") != null) {
            if (intent.getStringExtra("type").equals("setting")) {
                setTabSelected(llHomeTab, TAB_PRODUCT);
                showHideFragment(fragments[TAB_PRODUCT], fragments[currentTabIndex]);
                currentTabIndex = TAB_PRODUCT;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog shared through JsBridge and drops the static reference so
        // it is not reused.
        if (JsBridge.loadingDialog != null) {
            JsBridge.loadingDialog.dismiss();
            JsBridge.loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String appMaintainUrl = AppConfig.appMaintainUrl;

        // Created during onResume on the main thread, so the Handler is bound to the main looper.
        // Parsing and storing the response therefore run there, not on the OkHttp callback thread.
        Handler handler = new Handler() {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                super.dispatchMessage(msg);
                // The network callback only ever sends what 0 with the response body. A body that
                // is unparsable or parses to null leaves the stored window unchanged.
                if (msg.what == 0 && msg.obj != null) {
                    // 获取最新的appMaintain数据
                    Gson gson = new Gson();
                    AppMaintain appMaintain;
                    try {
                        appMaintain = gson.fromJson((String) msg.obj, AppMaintain.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (appMaintain == null) {
                        return;
                    }
                    SpUtils.putLong("startDate", appMaintain.getStartDate());
                    SpUtils.putLong("endDate", appMaintain.getEndDate());
                    SpUtils.putString("description", appMaintain.getDescription());
                }
            }
        };
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(appMaintainUrl).build();
        Call call = okHttpClient.newCall(request);
        // Runs asynchronously. The window check below therefore uses values stored by an earlier
        // resume, not this response.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                String data = response.body().string();
                Message message = new Message();
                message.what = 0;
                message.obj = data;
                handler.sendMessage(message);
            }
        });

        // The stored dates are compared in seconds. With startDate 1000, endDate 2000 and now 1500
        // the dialog shows. The 0 defaults never match, because now cannot be below 0.
        long nowTimeStamp = System.currentTimeMillis() / 1000;
        long startDate = SpUtils.getLong("startDate", 0L);
        long endDate = SpUtils.getLong("endDate", 0L);
        if (nowTimeStamp > startDate && nowTimeStamp < endDate) {
            DialogUtils.showConfirmDialog(this, SpUtils.getString("description"), "提示", "GONE", "确定", new DialogUtils.ItemClickListener<String>() {
                @Override
                public void onItemClick2(View view, String temp) {
                    // Confirming the maintenance notice closes the home screen.
                    finish();
                }
            });
        }
    }
}
