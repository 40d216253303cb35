/*
 * Gives JavaScript in one WebView a set of native actions. Each @JavascriptInterface method takes
 * a string from the page and starts a screen, finishes the host activity, shares through the Umeng
 * SDK, opens a browser or dialer, saves a decoded image, reads or writes SpUtils storage, or sends
 * user data back to the page. WebView calls these methods off the UI thread, so goBack,
 * takeAccessory and getB2BInfos post their WebView or UI work with runOnUiThread. The
 * permission-gated pickers and sharers use one pattern: if permission is granted, the argument and
 * a handler go to PermissionHelper.dispatch; otherwise a retry dialog asks first and, on confirm,
 * PermissionHelper.requestPermissions gets the same handler. The Umeng share calls report to
 * shareListener, which closes the static loadingDialog that sdkShare opens.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.EnvUrlBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.ellafen.universal_vision_technology.bean.enums.TitleTypeEnum;
import com.ellafen.universal_vision_technology.bean.form.ScanForm;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.problemFKActivity;
import com.ellafen.universal_vision_technology.ui.home.more.ShareUtils;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.ChatLauncher;
import com.ellafen.universal_vision_technology.utils.ImageSaveUtil;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.LoadingToast;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.bridge.FileDownloadHandler;
import com.ellafen.universal_vision_technology.utils.bridge.FileShareAction;
import com.ellafen.universal_vision_technology.utils.bridge.ImageGalleryHandler;
import com.ellafen.universal_vision_technology.utils.bridge.ImageSelectHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PdfDownloadHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.utils.bridge.SaveMediaAction;
import com.ellafen.universal_vision_technology.utils.bridge.SelectFileAction;
import com.ellafen.universal_vision_technology.utils.bridge.VideoSelectHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Each instance is bound to one WebView and its host activity, and both are fixed at construction.
 * Most bridge methods are synchronized on the instance, so overlapping page calls that use them
 * run one after another; the unsynchronized ones (toLogin, goBack, checkUser, startUi, sdkShare,
 * the storage pair, UIFinish) can run at the same time as them.
 */
public class JsBridge {
    /**
     * Used both as the context for every Intent built here and as the screen that many bridge
     * calls finish.
     */
    private final Activity activity;
    private final WebView webView;
    private static final int RC_PIC_STORE_PERM = 110;
    /**
     * Written by getB2BInfos' success callback with the latest fetched data, and read only inside
     * that callback.
     */
    MinBean minBean;
    public JsBridge(WebView webView, Activity activity) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public synchronized void scanCode(String paramJson) {
        Gson gson = new Gson();
        // A null or empty argument skips JSON parsing and opens the scanner in MAINTAIN mode.
        if (StringUtils.isEmpty(paramJson)) {
            activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.MAINTAIN.getScanType()));
            return;
        }
        ScanForm form = gson.fromJson(paramJson, ScanForm.class);
        ScanTypeEnum scanTypeEnum;
        try {
            // Upper-casing with Locale.ROOT maps a type such as "repair" to REPAIR under any
            // device locale. A name that matches no constant throws IllegalArgumentException and
            // falls back to MAINTAIN.
            scanTypeEnum = ScanTypeEnum.valueOf(form.getType().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            scanTypeEnum = ScanTypeEnum.MAINTAIN;
        }
        switch (scanTypeEnum) {
            case MAINTAIN:
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).
                        putExtra("type", ScanTypeEnum.MAINTAIN.getScanType()));
                break;
            case REPAIR:
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).
                        putExtra("type", ScanTypeEnum.REPAIR.getScanType()));
                break;
            case MAINTAIN_QUERY:
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).
                        putExtra("type", ScanTypeEnum.MAINTAIN_QUERY.getScanType()));
                break;
            case COMMON:
                // hideAlbum turns true only when the params map holds a Boolean TRUE under
                // "hideAlbum"; a string "true" fails Boolean.TRUE.equals and leaves it false.
                boolean hideAlbum = false;
                if (form.getParams() != null) {
                    hideAlbum = Boolean.TRUE.equals(form.getParams().get("hideAlbum"));
                }
                activity.startActivity(new Intent(activity, QRCodeScanActivity.class).
                        putExtra("type", ScanTypeEnum.COMMON.getScanType()).putExtra("hideAlbum", hideAlbum));
                break;
        }
    }

    @JavascriptInterface
    public synchronized void scanCodeForPwd(String paramJson) {
        Gson gson = new Gson();
        // The null check below also covers input that Gson parses to null. Both branches finish
        // the host, so the scan screen or the route page replaces it and doesn't stack on top of
        // it.
        EnvUrlBean envUrl = gson.fromJson(paramJson, EnvUrlBean.class);
        if (envUrl == null || TextUtils.isEmpty(envUrl.getRoute())) {
            activity.startActivity(new Intent(activity, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.COMMON.getScanType()));
            activity.finish();
        } else {
            WebsAct.start5(activity, envUrl.getRoute());
            activity.finish();
        }
    }

    @JavascriptInterface
    public void toLogin(String content) {
        // The argument is ignored; login opens and the current screen closes.
        activity.startActivity(new Intent(activity, LoginAct.class));
        activity.finish();
    }

    @JavascriptInterface
    public void goBack(String content) {
        // WebView methods have to run on the UI thread, so the history check and the back step are
        // posted there. With no page left in the history, the back call closes the host instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void checkUser(String content) {
        // The route opens only when the stored "authStatus" equals "AUTHSUCCESS"; any other value
        // shows the p_auth toast and stops.
        if (!SpUtils.getString("authStatus").equals("AUTHSUCCESS")) {
            ToastUtils.showShort(activity.getString(R.string.p_auth));
            return;
        }
        startUi(content);
    }

    @JavascriptInterface
    public void startUi(String route) {
        // Opens the page route in a new WebsAct through its start5 helper, and the current screen
        // stays open.
        WebsAct.start5(activity, route);
    }

    @JavascriptInterface
    public void sdkShare(String data) {
        try {
            // JSONObject.get throws JSONException when any of the five keys is missing; the catch
            // below logs it and nothing is shared.
            JSONObject jsonObject = new JSONObject(data);
            Object type = jsonObject.get("type");
            Object thumbUrl = jsonObject.get("thumbUrl");
            Object title = jsonObject.get("title");
            Object subTitle = jsonObject.get("subTitle");
            Object webUrl = jsonObject.get("webUrl");
            // Users whose type is not "HOME" get a plain text share of title, subtitle and link
            // through ShareUtils, with no dialog. HOME users go through the Umeng SDK below.
            if (!UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                ShareUtils.shareTextWithSubject(activity, title.toString(), subTitle.toString(), webUrl.toString());
            } else {
                // Saved in the static field so shareListener can dismiss it when the share ends.
                // Cancelling it by hand only closes the dialog.
                loadingDialog = DialogUtils.showCancelableLoadingDialog(activity, "");
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                // The three branches build the same UMWeb card from thumbUrl, title, subTitle and
                // webUrl and differ only in the target platform: WeChat chat, WeChat moments or
                // DingTalk.
                if (type.equals("wechat_session")) {
                    UMImage image = new UMImage(activity, thumbUrl.toString());//网络图片
                    UMWeb web = new UMWeb(webUrl.toString());
                    web.setTitle(title.toString());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(subTitle.toString());//描述
                    new ShareAction(activity)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                } else if (type.equals("wechat_timeline")) {
                    UMImage image = new UMImage(activity, thumbUrl.toString());//网络图片
                    UMWeb web = new UMWeb(webUrl.toString());
                    web.setTitle(title.toString());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(subTitle.toString());//描述
                    new ShareAction(activity)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                } else if (type.equals("dingding_share")) {
                    UMImage image = new UMImage(activity, thumbUrl.toString());//网络图片
                    UMWeb web = new UMWeb(webUrl.toString());
                    web.setTitle(title.toString());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(subTitle.toString());//描述
                    new ShareAction(activity)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.DINGTALK)
                            .setCallback(shareListener)
                            .share();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static Bitmap bitmap;
    /**
     * Static, so one dialog reference is shared by every JsBridge instance; each sdkShare HOME
     * call overwrites it with its new dialog.
     */
    public static Dialog loadingDialog;

    /**
     * 分享操作
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Shared by every Umeng share in this bridge. Starting a share does nothing, and each of
        // the three end callbacks below dismisses the stored loading dialog.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The null check is needed because the dialog is created only in sdkShare's HOME
            // branch, while the image shares use this listener too.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    @JavascriptInterface
    public synchronized void toFeedback(String content) {
        if (UserSession.getInstance().isLogin()) {
            // The Intent's context is the app's current activity, but the launch goes through the
            // bound activity. Logged-in users reach feedback and everyone else reaches login.
            activity.startActivity(new Intent(App.getInstance().getCurrentActivity(), problemFKActivity.class));
        } else {
            activity.startActivity(new Intent(App.getInstance().getCurrentActivity(), LoginAct.class));
        }
    }

    @JavascriptInterface
    public synchronized void downLoadFile(String url) {
        // Nothing is downloaded in the app; the URL goes to an external browser.
        openBrowser(activity, url);
    }

    public static void openBrowser(Context activity, String url) {
        // Builds an ACTION_VIEW Intent for the parsed URL, then checks that some app can handle it
        // before showing a chooser. If none can, a toast asks the user to install a browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Logs the class name of the component the system would pick by default.
            LanguageUtils.log("componentName = " + intent.resolveActivity(activity.getPackageManager()).getClassName());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the text after the last '/'. For example "files/doc/a.pdf" gives "a.pdf", a path
     * ending in '/' gives "", and a name with no '/' gives null.
     */
    public String getFileNameWithSuffix(String pathandname) {

        int start = pathandname.lastIndexOf("/");

        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }

    }

    @JavascriptInterface
    public synchronized void startNativePage(String param) {
        // The MySaleAct intent with type "4" is built before the switch but used only by the two
        // sell-pass cases. "CERTIFICATION_TWO_PASS" opens CertificaAct, and any other value starts
        // nothing.
        Intent intent = new Intent(activity, MySaleAct.class);
        intent.putExtra("type", "4");
        switch (param) {
            case "CERTIFICATION_TWO_PASS_SELL":
            case "CERTIFICATION_TWO_PASS_ONE":
                activity.startActivity(intent);
                break;
            case "CERTIFICATION_TWO_PASS":
                activity.startActivity(new Intent(activity, CertificaAct.class));
                break;
        }
    }

    /**
     * 扫码修理
     *
     * @param content
     */
    @JavascriptInterface
    public synchronized void ewSuccess(String content) {
        // The toast uses the application context, so it outlives the host. The host closes only
        // when content is exactly "1", and "1".equals also handles a null argument.
        LoadingToast.showShort(App.getInstance(), activity.getString(R.string.maintenance_application_success));
        if ("1".equals(content)) {
            activity.finish();
        }
    }

    /**
     * 扫码修理，在返回
     */
    @JavascriptInterface
    public synchronized void finishActivity(String content) {
        activity.finish();
    }

    /**
     * 前往机器人
     */
    @JavascriptInterface
    public synchronized void toRobot(String param) {
        // The argument is ignored; ChatLauncher opens the chat on its own.
        ChatLauncher.openChat();
    }

    /**
     * 前往wechat分享
     */
    @JavascriptInterface
    public synchronized void weChatImageShare(String imageStringBase64) {

        // Expects raw Base64 with no "data:" prefix, unlike imageDownload. Text that isn't valid
        // Base64 makes Base64.decode throw IllegalArgumentException.
        byte[] decode = Base64.decode(imageStringBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        UMImage image = new UMImage(activity, bitmap);
        // The same decoded bitmap serves as both the shared image and its thumbnail.
        UMImage thumb = new UMImage(activity, bitmap);
        image.setThumb(thumb);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 前往moments分享
     */
    @JavascriptInterface
    public synchronized void weChatCircleImageShare(String imageStringBase64) {

        // Same decoding as weChatImageShare, but it sends the image to WeChat moments and sets no
        // thumbnail.
        byte[] decode = Base64.decode(imageStringBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    /**
     * app 主动退出
     * 返回
     */
    @JavascriptInterface
    public synchronized void tokenOut(String webResponse) {
        // A call that AppUtils.isClickAllowed(500) turns down returns at once, so quick repeat
        // calls don't open login twice.
        if (!AppUtils.isClickAllowed(500)) {
            return;
        }
        // The stored language is cleared by writing null before the user is sent to login.
        SpUtils.putString("language", null);
        activity.startActivity(new Intent(activity, LoginAct.class));
        activity.finish();
    }

    /**
     * 上传附件
     */
    @JavascriptInterface
    public synchronized void takeAccessory(String paraString) {
        // Uses the same 500 ms gate as tokenOut.
        if (!AppUtils.isClickAllowed(500)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The picker needs an AppCompatActivity host; the cast throws ClassCastException
                // for any other kind. It allows up to five office or text files, and the chosen
                // result comes back to the host activity with request code 4.
                com.zlylib.fileselectorlib.FileSelector.from((AppCompatActivity) activity)
                        .setMaxCount(5)
                        .setFileTypes("ppt", "pdf", "xls", "doc", "xlsx", "docx", "txt")
                        .setSortType(0)
                        .requestCode(4).start();
            }
        });
    }


    /**
     * 合同预览
     */
    @JavascriptInterface
    public synchronized void contractPreview(String id) {
        // Uses the FILL permission set and PdfDownloadHandler.
        if (!XXPermissions.isGranted(
                activity, PermissionEnum.FILL.getPermissions())) {
            // Only a callback value of 1 (confirm) requests the permissions and passes the handler
            // along. Any other value drops the call with nothing opened.
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    PermissionHelper.requestPermissions(
                            id, new PdfDownloadHandler(), PermissionEnum.FILL.getTip(), PermissionEnum.FILL.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(id, new PdfDownloadHandler());


    }


    /**
     * 选择图片压缩
     */
    @JavascriptInterface
    public synchronized void selectCompressPicture(String maxNumber) {
        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    // On the request path the count is parsed to an Integer, so text that isn't a
                    // number throws NumberFormatException here. On the granted path below, the
                    // handler gets the raw string.
                    Integer integer = Integer.parseInt(maxNumber);
                    PermissionHelper.requestPermissions(integer, new ImageSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(maxNumber, new ImageSelectHandler());
    }


    /**
     * 选择图片
     * 相机or相册
     */
    @JavascriptInterface
    public synchronized void takePhotos(String id) {
        // Works only in a WebsAct host, which checks camera permission and captures. In any other
        // host, and for any id, nothing happens.
        if (activity instanceof WebsAct) {
            ((WebsAct) activity).checkCameraPermissionAndCapture();
        }

    }


    /**
     * 电话拨打
     */
    @JavascriptInterface
    public synchronized void telephoneCall(String paraString) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + paraString));
        activity.startActivity(intent);

    }

    /**
     * 打开签署页面
     *
     * @param content
     */
    @JavascriptInterface
    public synchronized void startSigningUi(String content) {
        // Opens the signing URL in a new WebsAct with the SHARE title style, and the current
        // screen stays open.
        activity.startActivity(new Intent(activity, WebsAct.class).
                putExtra("url", content).
                putExtra("titleType", TitleTypeEnum.SHARE.getTitleType()));
    }

    /**
     * 图片下载
     */
    @JavascriptInterface
    public synchronized void imageDownload(String content) {
        // The file name uses the current time in milliseconds, so repeated saves don't overwrite
        // each other.
        String filePath = Environment.getExternalStorageDirectory() + "/Download/" + System.currentTimeMillis() + ".jpg";
        // Skips a data-URL header such as "data:image/png;base64,". With no comma, indexOf returns
        // -1, endIndex becomes 0, and the whole string is decoded.
        int endIndex = content.indexOf(",") + 1;
        String substring = content.substring(endIndex);
        byte[] decode = Base64.decode(substring, Base64.DEFAULT);
        Bitmap roundedBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        // On a failed save it shows a failure message and stops. On success it passes the path to
        // ImageSaveUtil.AlbumScan before reporting success.
        if (!ImageSaveUtil.saveBitmapToFile(filePath, roundedBitmap)) {
            MessageToast.showMessage("图片保存失败");
            return;
        }
        ImageSaveUtil.AlbumScan(activity, filePath);
        MessageToast.showMessage("图片保存成功");
    }


    /**
     * 合同文件分享
     */
    @JavascriptInterface
    public synchronized void contractShare(String url) {
        // From API 30 (Android 11) it checks the FILL permission set, and below that the STORAGE
        // set. Both paths hand the URL to FileDownloadHandler.
        if (Build.VERSION.SDK_INT >= 30) {
            {
                if (!XXPermissions.isGranted(
                        activity, PermissionEnum.FILL.getPermissions())) {
                    DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                        if (num == 1) {
                            PermissionHelper.requestPermissions(
                                    url, new FileDownloadHandler(), PermissionEnum.FILL.getTip(), PermissionEnum.FILL.getPermissions());
                        }
                    }, false);
                    return;
                }
                PermissionHelper.dispatch(url, new FileDownloadHandler());
            }
        } else {
            {
                if (!XXPermissions.isGranted(
                        activity, PermissionEnum.STORAGE.getPermissions())) {
                    DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                        if (num == 1) {
                            PermissionHelper.requestPermissions(
                                    url, new FileDownloadHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                        }
                    }, false);
                    return;
                }
                PermissionHelper.dispatch(url, new FileDownloadHandler());
            }
        }

    }


    /**
     * 媒体文件分享
     */
    @JavascriptInterface
    public synchronized void fileShare(String url) {
        {
            // Same version split and permission flow as contractShare, but the URL goes to
            // FileShareAction.
            if (Build.VERSION.SDK_INT >= 30) {
                {
                    if (!XXPermissions.isGranted(
                            activity, PermissionEnum.FILL.getPermissions())) {
                        DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                            if (num == 1) {
                                PermissionHelper.requestPermissions(
                                        url, new FileShareAction(), PermissionEnum.FILL.getTip(), PermissionEnum.FILL.getPermissions());
                            }
                        }, false);
                        return;
                    }
                    PermissionHelper.dispatch(url, new FileShareAction());
                }
            } else {
                {
                    if (!XXPermissions.isGranted(
                            activity, PermissionEnum.STORAGE.getPermissions())) {
                        DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                            if (num == 1) {
                                PermissionHelper.requestPermissions(
                                        url, new FileShareAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                            }
                        }, false);
                        return;
                    }
                    PermissionHelper.dispatch(url, new FileShareAction());
                }
            }

        }

    }

    /**
     * 保存媒体文件
     */
    @JavascriptInterface
    public synchronized void saveMediaFiles(String url) {
        // Checks XXPermissions' storage group directly but requests PermissionEnum.STORAGE when
        // not granted. There is no version split here, unlike fileShare.
        if (!XXPermissions.isGranted(activity, Permission.Group.STORAGE)) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe3, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    PermissionHelper.requestPermissions(
                            url, new SaveMediaAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(url, new SaveMediaAction());
    }

    /**
     * 设置sp
     * {
     * "keyName": "orderCard", // key 就是存进sp时的 key
     * "keyValue": {},  // 要存的数据
     * "defaultValue": {} // 可以忽略
     * }
     */
    @JavascriptInterface
    public void setNativeStorage(String content) {
        try {
            // keyValue has to be a JSON object; an array, a string or a missing key throws
            // JSONException, and nothing is stored. For example
            // {"keyName":"orderCard","keyValue":{"n":1}} stores the text {"n":1} under orderCard,
            // and defaultValue is ignored.
            JSONObject object = new JSONObject(content);
            String keyName = object.getString("keyName");
            JSONObject keyValue = object.getJSONObject("keyValue");
            SpUtils.putString(object.getString("keyName"), keyValue.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取sp
     */
    @JavascriptInterface
    public String getNativeStorage(String keyName) {
        // The return value goes straight back to the calling JavaScript, for example the JSON text
        // that setNativeStorage saved under that key.
        return SpUtils.getString(keyName);
    }

    /**
     * 跳转消息界面
     *
     * @param content
     */
    @JavascriptInterface
    public synchronized void getMessage(String content) {
        // The argument is ignored; the message list opens on top of the current screen.
        activity.startActivity(new Intent(activity, MesgListAct.class));
    }

    /**
     * / 退出B2B B2C
     */
    @JavascriptInterface
    public void UIFinish() {
        // Takes no argument, unlike the other bridge methods.
        activity.finish();
    }

    /**
     * / 导出网页配对
     */
    @JavascriptInterface
    public synchronized void exportPairing(String content) {

    }

    /**
     * / 获取B2B的信息
     * 全局变量相关
     */
    @JavascriptInterface
    public synchronized void getB2BInfos(String content) {
        // Fetches the user's data asynchronously, so this method returns before the page gets
        // anything. The result arrives later through acceptGlobalVariable.
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                minBean = response.data;
                JSONObject jsonObject = new JSONObject();
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                String companyName = userInfo.companyName;
                String userName = userInfo.userName;
                String userNumber = userInfo.userNumber;
                // level and isChild come from the fresh response, while the name, number, company
                // and user type come from the cached UserSession.
                String level = minBean.level;
                String userType = userInfo.userType;
                // isChild is true for any value but "0": "1" gives true, "0" gives false, and null
                // also gives true.
                boolean aBoolean = !"0".equals(minBean.isChild);
                try {
                    jsonObject.put("companyName", companyName);
                    jsonObject.put("symbol", "YSHelper");
                    jsonObject.put("userName", userName);
                    jsonObject.put("userNumber", userNumber);
                    jsonObject.put("level", level);
                    jsonObject.put("userType", userType);
                    jsonObject.put("isChild", aBoolean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The WebView call is posted to the UI thread whatever thread the callback runs
                // on. Because the JSON is quoted, the page function gets a string and has to parse
                // it itself.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pass the JSON text as a properly escaped JS string literal
                        webView.loadUrl("javascript:acceptGlobalVariable(" + JSONObject.quote(jsonObject.toString()) + ")");
                    }
                });
            }
        });

    }

    /**
     * 登录后需要调用的方法
     *
     * @param companyId
     */
    @JavascriptInterface
    public synchronized void afterLogin(String companyId) {
        // companyId is ignored. Finishing the host means pressing back on the home screen doesn't
        // return here.
        activity.startActivity(new Intent(activity, HomeAct.class));
        activity.finish();
    }

    /**
     * H5 相关
     * 打开系统浏览器
     *
     * @param uri
     */
    @JavascriptInterface
    public synchronized void openBrowsers(String uri) {
        // Uses the same chooser and no-browser toast as downLoadFile.
        openBrowser(activity, uri);
    }

    @SuppressLint("RestrictedApi")
    @JavascriptInterface
    public synchronized void ysSelectFile(String maxCount) {
        // Unlike the picture and video pickers, both paths pass the raw maxCount string to
        // SelectFileAction.
        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    PermissionHelper.requestPermissions(
                            maxCount, new SelectFileAction(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(maxCount, new SelectFileAction());
    }


    /**
     * 原生的图片选择
     */
    @SuppressLint("RestrictedApi")
    @JavascriptInterface
    public synchronized void ysSelectPicture(String maxCount) {
        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    // As in selectCompressPicture, only the request path parses the count to an
                    // Integer and can throw NumberFormatException. The granted path passes the
                    // string.
                    Integer integer = Integer.parseInt(maxCount);
                    PermissionHelper.requestPermissions(integer, new ImageGalleryHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(maxCount, new ImageGalleryHandler());
    }

    /**
     * 原生的视频选择
     */
    @JavascriptInterface
    public synchronized void ysSelectVideo(String maxCount) {
        if (!XXPermissions.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
            DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, num -> {
                if (num == 1) {
                    // Same flow as ysSelectPicture but with VideoSelectHandler. The count is
                    // parsed only on the request path.
                    Integer integer = Integer.parseInt(maxCount);
                    PermissionHelper.requestPermissions(integer, new VideoSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                }
            }, false);
            return;
        }
        PermissionHelper.dispatch(maxCount, new VideoSelectHandler());
    }

}
