/*
 * Bridges script running in a WebView to native Android actions: page JavaScript calls the
 * @JavascriptInterface methods with one string argument, and they start activities, finish the
 * host activity, read or write shared preferences, start shares through the share SDK, or send
 * file and media requests through PermissionHelper after a storage permission check. The activity
 * and WebView passed to the constructor are shared by all methods. Work that touches the WebView
 * is posted with runOnUiThread, because bridge calls arrive on a background thread. sdkShare
 * stores a dialog in the static loadingDialog, and shareListener dismisses it when a share ends.
 * getB2BInfos fetches login data over the network, merges it with the cached user, and pushes the
 * result back into the page by calling its acceptGlobalVariable function.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.ellafen.universal_vision_technology.bean.enums.TitleTypeEnum;
import com.ellafen.universal_vision_technology.bean.form.ScanForm;
import com.ellafen.universal_vision_technology.ui.DialogUtil;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.more.ShareUtils;
import com.ellafen.universal_vision_technology.ui.home.problemFKActivity;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.ellafen.universal_vision_technology.utils.LoadingToast;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.ToRobotUtil;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.ellafen.universal_vision_technology.utils.bridge.FileShareAction;
import com.ellafen.universal_vision_technology.utils.bridge.ImageGalleryHandler;
import com.ellafen.universal_vision_technology.utils.bridge.ImageSelectHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.utils.bridge.SaveMediaAction;
import com.ellafen.universal_vision_technology.utils.bridge.SelectFileAction;
import com.ellafen.universal_vision_technology.utils.bridge.VideoSelectHandler;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zlylib.fileselectorlib.FileSelector;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AndroidInterface {
    /**
     * Host activity. It is the context for every intent, dialog and permission check here, and it
     * is the activity closed by the exit and redirect methods.
     */
    private final Activity activity;
    /**
     * Static, so it is shared by all instances and holds only the most recently created share
     * dialog. It is assigned in sdkShare for HOME users and dismissed by shareListener.
     */
    public static Dialog loadingDialog;

    /**
     * Used by goBack and getB2BInfos, in both cases only inside a runOnUiThread block.
     */
    private final WebView webView;
    public AndroidInterface(WebView webview, Activity activity) {
        this.activity = activity;
        this.webView = webview;
    }

    /**
     * Passed as the callback to every ShareAction in this class. onStart only logs. Result, error
     * and cancel each dismiss loadingDialog when one exists, so a share that ends in any of these
     * ways clears the dialog. The null check matters when an image share runs before sdkShare has
     * ever created a dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("Share:", ">>>>>>>>>onStart");
            Log.d("uMeng>>>>", "onStart:" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.d("uMeng>>>>", "onResult:" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.d("uMeng>>>>", "onError:" + platform + "," + t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.d("uMeng>>>>", "onCancel:" + platform);
        }
    };

    @JavascriptInterface
    public void UIFinish() {
        // Closes the host activity right away, without the WebView history check that goBack
        // performs.
        activity.finish();
    }

    @JavascriptInterface
    public void goBack(String route) {
        // The route argument is only logged. It does not affect where navigation goes.
        Log.i("InterfacegoBack", route);
        // canGoBack and goBack must run on the UI thread, so the check and the navigation are
        // posted together. The activity finishes only when the WebView has no earlier page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 判断WebView是否能够返回
                if (webView.canGoBack()) {
                    // 返回上一个页面
                    webView.goBack();
                } else {
                    // 执行默认的返回按钮操作
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void setNativeStorage(String PlanData) {
        try {
            JSONObject object = new JSONObject(PlanData);
            String keyName = object.getString("keyName");
            JSONObject keyValue = object.getJSONObject("keyValue");
            Log.d("setNativeStorage", "key:" + keyName + ">>>value:" + keyValue.toString());
            // Reads keyName again. It is the same value as the local keyName above.
            SpUtils.putString(object.getString("keyName"), keyValue.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getNativeStorage(String key) {
        return SpUtils.getString(key);
    }

    /**
     * H5调用去登录
     *
     * @param str
     */
    @JavascriptInterface
    public void toLogin(String str) {
        // Finishing after the start removes this screen, so Back from the login screen does not
        // return to the page.
        activity.startActivity(new Intent(activity, LoginAct.class));
        activity.finish();
    }

    /**
     * Written by the getB2BInfos callback with the latest login info response, and read there for
     * level and isChild.
     */
    MinBean minBean;

    @JavascriptInterface
    public void checkUser(String url) {
        // The URL opens only when the stored authStatus equals "AUTHSUCCESS". Any other value
        // shows the p_auth toast and drops the URL.
        if (SpUtils.getString("authStatus").equals("AUTHSUCCESS") == false) {
            ToastUtils.showShort(activity.getString(R.string.p_auth));
        } else {
            startUi(url);
        }
    }

    @JavascriptInterface
    public void startUi(String url) {
        // Opens the URL in a new WebsAct with no authentication check. checkUser is the gated path
        // to the same call.
        WebsAct.start5(activity, url);
    }

    @JavascriptInterface
    public void sdkShare(String PlanData) {
        try {
            JSONObject object = new JSONObject(PlanData);
            String platform = object.get("type").toString();
            String image_url = object.get("thumbUrl").toString();
            String title = object.get("title").toString();
            String sub_name = object.get("subTitle").toString();
            String url_address = object.get("webUrl").toString();
            String userType = UserUtils.getInstance().getUserInfo().type;
            if (userType.equals("HOME")) {
                // The dialog is shown before the share starts and is closed by shareListener. The
                // cancel listener also lets the user dismiss it with Back.
                loadingDialog = DialogUtil.FXDialog(activity, "");
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                // Maps "wechat_session" to WEIXIN, "wechat_timeline" to WEIXIN_CIRCLE and
                // "dingding_share" to DINGTALK. Each branch builds the same web card, with the
                // thumbnail loaded from thumbUrl.
                if (platform.equals("wechat_session")) {
                    UMImage umImage = new UMImage(activity, image_url);
                    UMWeb web = new UMWeb(url_address);
                    web.setTitle(title);
                    web.setThumb(umImage);
                    web.setDescription(sub_name);
                    new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                } else if (platform.equals("wechat_timeline")) {
                    UMImage umImage = new UMImage(activity, image_url);
                    UMWeb web = new UMWeb(url_address);
                    web.setTitle(title);
                    web.setThumb(umImage);
                    web.setDescription(sub_name);
                    new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                } else if (platform.equals("dingding_share")) {
                    UMImage umImage = new UMImage(activity, image_url);
                    UMWeb web = new UMWeb(url_address);
                    web.setTitle(title);
                    web.setThumb(umImage);
                    web.setDescription(sub_name);
                    new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.DINGTALK).setCallback(shareListener).share();
                }
            } else {
                ShareUtils.shareTextWithSubject(activity, title, sub_name, url_address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * token 过期退出登录
     *
     * @param str
     */
    @JavascriptInterface
    public synchronized void tokenOut(String str) {
        // Runs only when AppUtils.isClickAllowed(500) allows it, 500 being its interval argument.
        // It then clears the stored language and replaces this screen with login.
        if (AppUtils.isClickAllowed(500)) {
            SpUtils.putString("language", null);
            activity.startActivity(new Intent(activity, LoginAct.class));
            activity.finish();
        }
    }


    private static final int RC_PIC_STORE_PERM = 110;

    @JavascriptInterface
    public synchronized void ysSelectPicture(String strRequestCode) {//相册选择

        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, isConfirm -> {
                if (isConfirm == 1) {
                    PermissionHelper.requestPermissions(Integer.parseInt(strRequestCode), new ImageGalleryHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
        } else {
            PermissionHelper.dispatch(strRequestCode, new ImageGalleryHandler());
        }
    }

    //压缩相册选择
    @JavascriptInterface
    public synchronized void selectCompressPicture(String strRequestCode) {//相册选择

        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, isConfirm -> {
                if (isConfirm == 1) {
                    PermissionHelper.requestPermissions(Integer.parseInt(strRequestCode), new ImageSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
        } else {
            PermissionHelper.dispatch(strRequestCode, new ImageSelectHandler());
        }
    }


    @JavascriptInterface
    public synchronized void ysSelectVideo(String strRequestCode) {//视频选择
        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, isConfirm -> {
                if (isConfirm == 1) {
                    PermissionHelper.requestPermissions(Integer.parseInt(strRequestCode), new VideoSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
        } else {
            PermissionHelper.dispatch(strRequestCode, new VideoSelectHandler());
        }

    }

    @JavascriptInterface
    public synchronized void ysSelectFile(String strRequestCode) {//文件选择

        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, isConfirm -> {
                if (isConfirm == 1) {
                    PermissionHelper.requestPermissions(strRequestCode, new SelectFileAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
        } else {
            PermissionHelper.dispatch(strRequestCode, new SelectFileAction());
        }

    }

    /**
     * H5调用选择附件
     */
    @JavascriptInterface
    public synchronized void takeAccessory(String str) {
        // Posted to the UI thread and gated by isClickAllowed(500). It opens a picker for up to 5
        // files of the listed extensions, sorted with type 0, and the result returns to the host
        // activity under request code 4. The host must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        if (AppUtils.isClickAllowed(500)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileSelector.from((AppCompatActivity) activity).setMaxCount(5).setFileTypes("ppt", "pdf", "xls", "doc", "xlsx", "docx", "txt").setSortType(0).requestCode(4).start();
                }
            });
        }
    }

    @JavascriptInterface
    public synchronized void downLoadFile(String url) {
        // The file is not fetched here. The URL is handed to an external app through openBrowser.
        openBrowser(activity, url);
    }

    /**
     * Resolves an ACTION_VIEW intent for the URL. When some app can handle it, a chooser is shown
     * and the resolved class name is logged; otherwise a short toast appears. The second
     * resolveActivity call only provides the name for the log.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            LanguageUtils.log("componentName = " + componentName.getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    @JavascriptInterface
    public synchronized void fileShare(String strRequestCode) {
        // On API 30 and above, the PermissionEnum.FILL permissions are checked and requested;
        // below that, STORAGE is used. Both paths use the describe3 text, FileShareAction and a
        // string request code.
        if (Build.VERSION.SDK_INT >= 30) {//专门针对Android 11的存储权限问题
            if (!XXPermissions.isGranted(activity, PermissionEnum.FILL.getPermissions())) {
                DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, isConfirm -> {
                    if (isConfirm == 1) {
                        PermissionHelper.requestPermissions(strRequestCode, new FileShareAction(), PermissionEnum.FILL.getTip(), PermissionEnum.FILL.getPermissions());
                    }
                }, false);
            } else {
                PermissionHelper.dispatch(strRequestCode, new FileShareAction());
            }
        } else {
            if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
                DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, isConfirm -> {
                    if (isConfirm == 1) {
                        PermissionHelper.requestPermissions(strRequestCode, new FileShareAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                    }
                }, false);
            } else {
                PermissionHelper.dispatch(strRequestCode, new FileShareAction());
            }
        }
    }

    public String getFileNameWithSuffix(String path) {
        // Returns the text after the last slash: "/sdcard/docs/a.pdf" gives "a.pdf", "a.pdf" (no
        // slash) gives null, and "/docs/" gives an empty string. It is not called in this class.
        int start = path.lastIndexOf("/");
        return start != -1 ? path.substring(start + 1) : null;
    }

    //扫码
    @JavascriptInterface
    public synchronized void scanCode(String params) {
        Gson gson = new Gson();
        // Empty params open the scanner in MAINTAIN mode without parsing anything.
        if (StringUtils.isEmpty(params)) {
            activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.MAINTAIN.getScanType()));
            return;
        }
        ScanForm scanForm = gson.fromJson(params, ScanForm.class);
        ScanTypeEnum scanTypeEnum;
        try {
            // Upper-casing with Locale.ROOT makes "repair" become REPAIR on any device locale. A
            // name that matches no constant throws IllegalArgumentException and falls back to
            // MAINTAIN.
            scanTypeEnum = ScanTypeEnum.valueOf(scanForm.getType().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            scanTypeEnum = ScanTypeEnum.MAINTAIN;
        }
        // The scan type's value is sent as the "type" extra. ScanTypeEnum constants other than
        // these three cases start nothing.
        switch (scanTypeEnum) {
            case MAINTAIN:
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.MAINTAIN.getScanType()));
                break;
            case REPAIR:
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.REPAIR.getScanType()));
                break;
            case COMMON:
                // Only a value equal to Boolean.TRUE hides the album. A missing params map, a
                // missing key, or any other value, such as the string "true", gives false.
                boolean hideAlbum = scanForm.getParams() != null && Boolean.TRUE.equals(scanForm.getParams().get("hideAlbum"));
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.COMMON.getScanType()).putExtra("hideAlbum", hideAlbum));
                break;
        }
    }

    /**
     * H5进入消息列表界面
     */
    @JavascriptInterface
    public synchronized void getMessage(String str) {
        activity.startActivity(new Intent(activity, MesgListAct.class));
    }

    @JavascriptInterface
    public synchronized void exportPairing(String str) {
    }

    /**
     * H5配对成功，进入首页
     */
    @JavascriptInterface
    public synchronized void afterLogin(String str) {
        // Opens the home screen and closes this one, so Back does not return to the page.
        activity.startActivity(new Intent(activity, HomeAct.class));
        activity.finish();
    }

    /**
     * H5维修申请成功，进入首页
     */
    @JavascriptInterface
    public synchronized void ewSuccess(String route) {
        Log.i("InterfacescanCode", route);
        // Uses the application instance as the toast context, so showing it does not depend on
        // this activity, which finishes two lines later.
        LoadingToast.showShort(App.getInstance(), activity.getString(R.string.maintenance_application_success));
        activity.startActivity(new Intent(activity, HomeAct.class));
        activity.finish();
    }

    /*
    机器人
     */
    @JavascriptInterface
    public synchronized void toRobot(String str) {
        // The argument is ignored.
        ToRobotUtil.toRobot();
    }

    /*
  意见反馈
   */
    @JavascriptInterface
    public synchronized void toFeedback(String str) {
        // Logged-in users get the feedback screen; everyone else gets login. The intents use the
        // app's current activity as their context but are started from this activity.
        if (UserUtils.getInstance().isLogin()) {
            activity.startActivity(new Intent(App.getInstance().getCurrentActivity(), problemFKActivity.class));
        } else
            activity.startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
    }

    /**
     * H5调用SDK进行微信shre分享 照片类型
     */
    @JavascriptInterface
    public synchronized void weChatImageShare(String image_base64) {
        // Expects Base64 image bytes; DEFAULT flags accept line breaks in the input. The decoded
        // bitmap is used both as the shared image and as its own thumbnail, and the share goes to
        // WEIXIN.
        byte[] decode = Base64.decode(image_base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        UMImage umImage = new UMImage(activity, bitmap);
        umImage.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * H5调用SDK进行微信朋友圈分享 照片类型
     */
    @JavascriptInterface
    public synchronized void weChatCircleImageShare(String image_base64) {
        // Same decoding as weChatImageShare, but it shares to WEIXIN_CIRCLE and sets no thumbnail.
        byte[] decode = Base64.decode(image_base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        UMImage umImage = new UMImage(activity, bitmap);
        new ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();

    }

    // 用意图实现 拨打电话
    @JavascriptInterface
    public synchronized void telephoneCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public synchronized void startNativePage(String event) {
        // Built before the switch because two of the events use it. CERTIFICATION_TWO_PASS opens a
        // different screen, and unknown events do nothing.
        Intent intent = new Intent(activity, MySaleAct.class);

        switch (event) {
            case "CERTIFICATION_TWO_PASS_SELL":
                intent.putExtra("type", "4");
                activity.startActivity(intent);
                break;
            case "CERTIFICATION_TWO_PASS":
                activity.startActivity(new Intent(activity, CertificaAct.class));
                break;
            case "CERTIFICATION_TWO_PASS_ONE":
                intent.putExtra("type", "4");
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public synchronized void openBrowsers(String url) {
        // Same logic as openBrowser, with this activity as the context, exposed to page script.
        Context context = activity;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            LanguageUtils.log("componentName = " + componentName.getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * H5获取用户信息，通过acceptGlobalVariable回传给H5
     */
    @JavascriptInterface
    public synchronized void getB2BInfos(String str) {
        //获取登录用户信息
        Api.getInstanceNullService().getLoginUserInfo().enqueue(new BaseCallback<DataResponse<MinBean>>() {
            @Override
            public void onResponse(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                // Kept in the field. level and isChild come from this server response, while the
                // other fields come from the locally cached UserInfo.
                minBean = response.data;
                //使用json字符串传递
                JSONObject jsonObject = new JSONObject();
                UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                String companyName = userInfo.companyName;
                String userName = userInfo.userName;
                String userId = userInfo.userNumber;
                String level = minBean.level;
                String userType = userInfo.userType;
                //是否主账号 true代表子账号  false 代表主账号
                boolean isChild = !"0".equals(minBean.isChild);
                try {
                    jsonObject.put("companyName", companyName);
                    // A fixed marker that the page receives with every call.
                    jsonObject.put("symbol", "YSHelper");
                    jsonObject.put("userName", userName);
                    jsonObject.put("userNumber", userId);
                    jsonObject.put("level", level);
                    jsonObject.put("userType", userType);
                    jsonObject.put("isChild", isChild);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // loadUrl must run on the UI thread, so the call is posted whatever thread
                // delivered the response.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //在这里执行操作WebView的代码
                        Log.i("acceptGlobalVariable", "11111111111");
                        // 转义反斜杠和单引号，使JS字符串字面量中得到原样的json文本
                        String jsonText = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                        // Runs acceptGlobalVariable('...') in the current page. The page must
                        // define that global function, and it receives JSON text, not an object.
                        // The backslash is doubled before the quote is escaped, so the backslash
                        // added for O'Neil becomes O\'Neil and is not doubled again.
                        webView.loadUrl("javascript:acceptGlobalVariable" + "(" + " '" + jsonText + "')");
                    }
                });


            }
        });
    }

    /**
     * 跳转H5签约界面
     */
    @JavascriptInterface

    public synchronized void startSigningUi(String url) {
        // Unlike startUi, this opens WebsAct through a plain intent, passing the URL and the SHARE
        // title type as extras.
        activity.startActivity(new Intent(activity, WebsAct.class).putExtra("url", url).putExtra("titleType", TitleTypeEnum.SHARE.getTitleType()));
    }

    /**
     * 返回到webview调用前的前一个界面
     */
    @JavascriptInterface

    public synchronized void finishActivity(String str) {
        // Same effect as UIFinish. The argument is ignored.
        activity.finish();
    }

    public static Bitmap bitmap;

    /**
     * 保存媒体文件
     */
    @JavascriptInterface
    public synchronized void saveMediaFiles(String strRequestCode) {
        // Same ask-then-request flow as the other storage methods, using SaveMediaAction and a
        // string request code. The granted check uses the library's Permission.Group.STORAGE,
        // while the request uses PermissionEnum.STORAGE's permissions.
        if (!XXPermissions.isGranted(activity, Permission.Group.STORAGE)) {
            DialogUtil.showAskDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, isConfirm -> {
                if (isConfirm == 1) {
                    PermissionHelper.requestPermissions(strRequestCode, new SaveMediaAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
        } else {
            PermissionHelper.dispatch(strRequestCode, new SaveMediaAction());
        }
    }

}
