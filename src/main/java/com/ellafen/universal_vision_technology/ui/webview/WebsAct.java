/*
 * Hosts one web page: it reads a "url" extra, appends user and layout parameters, configures the
 * WebView, exposes a JsBridge to the page and loads it. shouldOverrideUrlLoading filters every
 * link, keeping http(s) pages in this view only for allowed hosts and handling a few app schemes.
 * Picker, camera and scan results arrive through onActivityResult and EventBus; media goes to
 * WebsPresenter, which answers through saveMedia or onFilesUploaded, and both call JavaScript
 * functions on the page. onDestroy nulls mWebView, so code that can run later has to check it.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.ellafen.common.utils.DensityUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.ellafen.universal_vision_technology.bean.enums.ShareTypeEnum;
import com.ellafen.universal_vision_technology.bean.enums.TitleTypeEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.ScanResultEvent;
import com.ellafen.universal_vision_technology.bean.eventbus.TitledViewBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.ImageSaveUtil;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.TitleUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.bridge.JsActionHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebsAct extends BaseMvpAct<WebsView, WebsPresenter> implements WebsView {

    /**
     * Filled by WebsAct_ViewBinding from the act_webs layout; the four view fields are null before
     * binding and after unbind.
     */
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.pb_web_base)
    ProgressBar bar;

    @BindView(R.id.title_view)
    CommonTitleView titleView;


    /**
     * Created in initEvent; every onActivityResult is forwarded to it first, so it must exist
     * before any result returns.
     */
    private WebChromeHandler webChromeClient;

    /**
     * Starts as the raw extra and is replaced by the version with global parameters before the
     * first load; it is also passed to loadsInside as an allowed site, so the starting page's host
     * can always load inside.
     */
    private String url;
    private String shareUrl;

    /**
     * Set by openCamera to the photo file just before the camera starts, and read back when
     * request code 200 returns.
     */
    String cameraImagePath;
    private static final int REQUEST_CODE_STORAGE = 110;


    /**
     * Pages starting with these three prefixes hide the native title bar, and their hosts may load
     * inside this WebView.
     */
    private final String partnerPortalPrefix = "https://partner.example";
    private final String b2bStorePrefix = "https://store-b2b.example";
    private final String newB2bPrefix = "https://new-b2b.example";
    /**
     * 在URL后追加全局参数
     */
    static String appendGlobalParams(Activity activity, String url) {
        // The separator follows the existing query: no "?" adds "?", a trailing "?" adds nothing,
        // otherwise "&". E.g. "/p?x=1" with a 24-pixel status bar becomes
        // "/p?x=1&globalHeight=24&globalToken=T&userId=U&ua=AndroidUA&globalLanguage=CN&globalUserType=N".
        // Values are appended as they are; logged out, the token is empty and globalUserType is
        // left out.
        StringBuilder urlBuilder = new StringBuilder(url);
        if (url.endsWith("?")) {
            urlBuilder.append("globalHeight=");
        } else if (url.contains("?")) {
            urlBuilder.append("&globalHeight=");
        } else {
            urlBuilder.append("?globalHeight=");
        }

        // 获取用户属性
        String globalToken = UserSession.getInstance().getUserInfo() != null
                ? UserSession.getInstance().getUserInfo().token : "";
        String userId = UserSession.getInstance().getUserId();

        urlBuilder.append(DensityUtils.getStatusBarHeight(activity))
                .append("&globalToken=").append(globalToken)
                .append("&userId=").append(userId)
                .append("&ua=AndroidUA")
                .append("&globalLanguage=CN");

        // globalUserType 放在最后
        if (UserSession.getInstance().getUserInfo() != null) {
            urlBuilder.append("&globalUserType=").append(UserSession.getInstance().getUserInfo().type);
        }

        return urlBuilder.toString();
    }

    /**
     * 初始化webview 相关
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        // equals is called on the enum value, so a missing titleType extra (null) selects the
        // plain back title bar.
        String type = getIntent().getStringExtra("titleType");
        if (TitleTypeEnum.SHARE.getTitleType().equals(type)) {
            //设置webview  带有分享样式的标题栏
            TitleUtils.setupWebTitleBar(this, mWebView, ShareTypeEnum.URL);
        } else {
            TitleUtils.setupBackTitleBar(this, mWebView);
        }
    }


    /**
     * 根据 URL 前缀动态更新 titleView 的显示状态
     */
    private void updateTitleVisibility(String url) {
        // A plain, case-sensitive prefix test, unlike the host test in loadsInside. It runs for
        // the first URL and for each in-app link, but not when the back key walks the history, so
        // the bar keeps its last state then.
        if (url.startsWith(partnerPortalPrefix)
                || url.startsWith(newB2bPrefix)
                 || url.startsWith(b2bStorePrefix)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 长按图片弹出选项的点击处理
     */
    private void onSaveImageChoice(WebView.HitTestResult result, DialogInterface dialog, int which) {
        // Missing storage permissions abandon the save: the dialog requests them on choice 1, and
        // the user has to long-press again once they are granted. The current activity from App is
        // used here, not this.
        if (EasyPermissions.hasPermissions(App.getInstance().getCurrentActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已经有存储权限，继续保存
        } else {
            DialogUtils.showRetryDialog(App.getInstance().getCurrentActivity(), R.string.storage_permission, R.string.storage_permission_describe1,
                    R.string.cancle, R.string.confirm, chooise -> {
                        if (1 == chooise) {
                            pub.devrel.easypermissions.helper.PermissionHelper.newInstance(App.getInstance().getCurrentActivity())
                                    .directRequestPermissions(REQUEST_CODE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }, false);
            return;
        }
        // getExtra holds the image address or, for inline images, a data URL; which 0 is the only
        // item, the save choice.
        String url = result.getExtra();
        if (which == 0) {
            // Valid URLs are downloaded on a new thread by ImageSaveUtil; anything else is taken
            // as a data URL and the text after the first comma is Base64-decoded, e.g.
            // "data:image/png;base64,<payload>" decodes <payload>. Without a comma indexOf gives
            // -1 and the whole string is decoded.
            if (URLUtil.isValidUrl(url)) {
                // 网络图片
                new Thread(() -> ImageSaveUtil.savePhotoToGallery(App.getInstance().getCurrentActivity(), url)).start();
            } else {
                // Base64 图片
                byte[] data = Base64.decode(url.substring(url.indexOf(",") + 1), Base64.DEFAULT);
                Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);

                String picPath = ImageSaveUtil.getPictureFilePath(this, System.currentTimeMillis() + ".png");
                if (!ImageSaveUtil.saveBitmapToFile(picPath, source)) {
                    MessageToast.showMessage("图片保存失败");
                    return;
                }
                // Scanning only follows a successful write; a failed write shows a toast and
                // returns first.
                ImageSaveUtil.AlbumScan(this, picPath);
                MessageToast.showMessage("\u56fe\u7247\u4fdd\u5b58\u81f3\u76f8\u518c");
            }
        }
    }

    /**
     * webview 长按图片事件
     */
    private boolean onImageLongPress(View v) {
        // Only image hits, plain or inside a link, consume the long press; returning false for
        // other types keeps the WebView's default long-press behaviour such as text selection.
        final WebView.HitTestResult htr = mWebView.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //显示保存选项
            String[] items = new String[]{"\u4fdd\u5b58\u56fe\u7247"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, (dialog, which) -> {
                onSaveImageChoice(htr, dialog, which);
            }).show();
            return true;
        }
        return false;
    }

    /**
     * Starts the page directly, without runOnUiThread and without a titleType extra, so the
     * back-only title bar is used.
     */
    public static void start5(Activity act, String s) {
        act.startActivity(new Intent(act, WebsAct.class).putExtra("url", s));
    }

    /**
     * Same as start5 but adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startInNewTask(Activity act, String s) {
        Intent intent = new Intent(act, WebsAct.class).putExtra("url", s);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    public String getShareData() {
        return shareUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_webs;
    }

    @Override
    @NonNull
    public WebsPresenter createPresenter() {
        return new WebsPresenter();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({"JavascriptInterface", "RestrictedApi"})
    protected void initEvent() {
        // Both fields read the same extra; only url is later rewritten with global parameters, and
        // the title state is decided from the raw address.
        url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("url");
        updateTitleVisibility(url);
        initWebView();

        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
        webChromeClient = new WebChromeHandler(this, bar, mFrameLayout, mWebView, titleView);
        WebViewHelper.setupWebSettings(mWebView);

        mWebView.setWebChromeClient(webChromeClient);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pUrl) {
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, pUrl);
                if (isFinished())
                    return;
                if (mWebView == null)
                    return;
                // Turns image loading back on if it was off; setupWebSettings switches it off
                // below KitKat.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String pUrl, Bitmap favicon) {
                if (isFinished())
                    return;
                super.onPageStarted(view, pUrl, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            // Every branch returns true, so the WebView never navigates on its own; allowed pages
            // are loaded explicitly through view.loadUrl. Only this String overload is overridden.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pUrl) {

                // 回调地址追加全局参数
                if (pUrl.startsWith("esignAppScheme=yshelper://auth/realback")) {
                    // A callback string starting with this marker gets global parameters appended;
                    // it is not http(s) and contains the realback marker, so it ends in the branch
                    // that finishes the page.
                    pUrl = appendGlobalParams(WebsAct.this, pUrl);
                }
                if (pUrl.startsWith("tel:")) {
                    return true;
                }
                if (pUrl.startsWith("http:") || pUrl.startsWith("https:")) {
                    // Allowed hosts are the starting page's and the three prefixes'; other http(s)
                    // links were already handed to an external viewer inside loadsInside.
                    if (WebViewHelper.loadsInside(WebsAct.this, pUrl, url, partnerPortalPrefix, b2bStorePrefix, newB2bPrefix)) {
                        updateTitleVisibility(pUrl);
                        view.loadUrl(pUrl);
                    }
                    return true;
                } else if (pUrl.contains("yshelper://auth/realback")) {
                    finish();
                    return true;
                } else if (pUrl.startsWith("alipays://platformapi/startapp?")) {
                    // 跳到支付宝打开网页
                    try {
                        // Handed to whichever app handles the scheme; if none can, the exception
                        // is ignored and the link is still consumed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
                        startActivity(intent);
                        return true;
                    } catch (Exception ignored) {

                    }
                    return true;
                } else {
                    // Any other scheme, including tel: above, is dropped without action.
                    return true;
                }
            }
        });
        //追加 UserAgent 标识
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " "
                + "DEMOAPP");
        // The bridge is reachable as window.android by every page this WebView loads.
        mWebView.addJavascriptInterface(new JsBridge(mWebView,this) , "android");

        // 追加全局参数
        url = appendGlobalParams(this, url);
        mWebView.loadUrl(url);

        mWebView.setOnLongClickListener(v -> onImageLongPress(v));


    }

    /**
     * Called after each single file succeeds with the whole list so far, so saveFile runs once per
     * file with a growing JSON array, e.g. ["u1"] then ["u1","u2"]; the array sits inside single
     * quotes, so the page receives it as a string.
     */
    @Override
    public void onFilesUploaded(List<String> uploadedUrls) {
    //多个文件的回调
        Gson gson = new Gson();
        gson.toJson(uploadedUrls);
        mWebView.loadUrl("javascript:saveFile( '" + gson.toJson(uploadedUrls) + "' )");

    }

    /**
     * Type 1 calls saveImg, 2 calls saveVideo with the size in megabytes, 3 calls saveFile; other
     * values do nothing.
     */
    @Override
    public void saveMedia(String path,int type,String size) {
        if (mWebView != null) {
            switch (type) {
                //单个图片
                case 1:
                    mWebView.loadUrl("javascript:saveImg( '" + path + "' )");
                    break;
                //单个视频
                case 2:
                    //上传结果返回
                    mWebView.loadUrl("javascript:saveVideo( '" + path + "' ,'" + size + "')");

                    break;
                //单个文件
                case 3:
                    //上传结果返回
                    mWebView.loadUrl("javascript:saveFile( '" + path + "' )");

                    break;
            }
        }
    }

    /**
     * Receives every posted event type on the main thread and filters by class; a title is applied
     * only when the event's view is this WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Object event) {
        if (event instanceof TitledViewBean) {
            TitledViewBean fragment = (TitledViewBean) event;
            if (fragment.getView() == mWebView) {
                titleView.setTitle(fragment.getTitle());
            }
        } else if (event instanceof ScanResultEvent) {
            ScanResultEvent resultEvent = (ScanResultEvent) event;
            if (ScanTypeEnum.COMMON.getScanType().equals(resultEvent.getScanType())) {
                // 调用js方法，扫码内容转义后作为字符串传入
                String params = resultEvent.getCode();
                // JSONObject.quote turns the code into an escaped JSON string literal, e.g. ab"c
                // becomes "ab\"c", so quotes in a scan cannot end the script argument.
                mWebView.loadUrl("javascript:getScanResult ( " + JSONObject.quote(params) + " )");
            }else if (ScanTypeEnum.REPAIR.getScanType().equals(resultEvent.getScanType())){
                // 替换序列号
                String params = resultEvent.getCode();
                mWebView.loadUrl("javascript:setSnCode ( " + JSONObject.quote(params) + " )");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chrome client sees every result first, before the picker and camera handling below.
        webChromeClient.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 结果回调
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

                List<ChevroLocalMedia> medias = new ArrayList<>();
                // A non-empty media selection picks the upload by request code: 10 images, 30
                // images compressed first (waterMark), anything else video.
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia localMedia : selectList) {
                        medias.add(new ChevroLocalMedia(localMedia));
                    }
                    if (10 == requestCode) {
                        getPresenter().uploadMedia(this, medias, true, false);
                    } else if (30 == requestCode) {
                        getPresenter().uploadMedia(this, medias, true, true);//需要加水印的
                    } else {
                        // 上传视频
                        getPresenter().uploadMedia(this, medias, false, false);
                    }
                } else {
                    //文件选择结果回调
                    if (requestCode == 4) {
                        // With an empty selection only request code 4 is handled: the chosen file
                        // paths come from the "extra_result_selection" list.
                        ArrayList<String> listExtra = data.getStringArrayListExtra("extra_result_selection");
                        for (String result : listExtra) {
                        }
                        getPresenter().uploadFiles(this, listExtra);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && 200 == requestCode) {
            // The camera writes to EXTRA_OUTPUT, so the photo is matched by request code 200 with
            // null data and read from cameraImagePath.
            getPresenter().uploadFile(this, cameraImagePath, true);
        }

        }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history while there is one; title visibility is not recomputed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mWebView.canGoBack()) {
            // 返回键退回
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 如果 loadingDialog 正在显示，则关闭
        Dialog loadingDialog = JsBridge.loadingDialog;
        // The loading dialog is a static field shared through JsBridge; it is dismissed and
        // cleared whenever this page pauses.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            JsBridge.loadingDialog = null;
        }
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onResume();
        }
    }

    public void checkCameraPermissionAndCapture() {
        // The callback passed to PermissionHelper opens the camera; its argument is not used.
        JsActionHandler permissionCallback = o -> openCamera(o);
        PermissionHelper.requestPermissions(cameraImagePath,
                permissionCallback,
                PermissionEnum.CAMERA.getTip(), PermissionEnum.CAMERA.getPermissions());
    }

    private void openCamera(Object o) {
        Intent intent;
        Uri imageFileUri;
        //拍照前要先构建文件路径
        String filespath = this.getFilesDir().getAbsolutePath();
        File dir = new File(filespath);
        // The photo goes to the app's internal files directory, named from the current time in
        // seconds, so two shots within one second share a name.
        File file = new File(dir, (System.currentTimeMillis() / 1000) + ".jpg");
        // The FileProvider authority is the package name plus ".fileprovider" and has to match a
        // provider declared in the manifest, or getUriForFile throws.
        String packname = App.getInstance().getCurrentActivity().getApplicationContext().getPackageName();
        //通过 FileProvider 获取文件 Uri
        imageFileUri = FileProvider.getUriForFile(App.getInstance().getCurrentActivity(), packname + ".fileprovider", file);
        intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        intent.putExtra("orientation", 0);
        // Stored before the camera starts so request code 200 in onActivityResult can upload the
        // file.
        cameraImagePath = file.getAbsolutePath();
        startActivityForResult(intent, 200);
    }


}
