/*
 * Opens a given web page with an access token and user details added as query parameters, and
 * serves the page's JavaScript bridge for picking pictures or videos, uploading them and scanning
 * codes. start3 fetches a token and then launches the activity; initEvent configures the WebView,
 * and refreshAndLoad refreshes the company name before the first load. Picked media arrive in
 * onActivityResult and are compressed or transcoded in handleSelectedMedia. uploadFile sends each
 * file in its own request, and onUploadResult collects the results in resultUrls until all are in,
 * then passes them back to the page through saveImg or saveVideo. Scan results come in as EventBus
 * events and are pushed to the page through setSnCode.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.ScanResultEvent;
import com.ellafen.universal_vision_technology.bean.vo.ITRToken;
import com.ellafen.universal_vision_technology.bean.eventbus.TitledViewBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.ellafen.universal_vision_technology.utils.FFmpegUtils;
import com.ellafen.universal_vision_technology.utils.JsonUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.TitleUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.ImageUtils;
import com.ellafen.universal_vision_technology.utils.bridge.ImageGalleryHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.utils.bridge.VideoSelectHandler;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.permission.check.PermissionUtils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ITRWebActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    public final static MediaType MARKDOWN_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");

    private WebChromeHandler chromeHandler;
    private String url;

    /**
     * Read from the "token" extra; buildUrl appends it to every loaded URL and uploadFile sends it
     * as a Bearer header.
     */
    private String token;
    /**
     * Set from the page's JSON each time itrSelectPicture or itrSelectVideo runs, and sent with
     * every later upload, so the page's most recent request decides it.
     */
    private String businessType;

    @BindView(R.id.pb_web_base)
    ProgressBar bar;
    @BindView(R.id.title_view)
    CommonTitleView titleView;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Loading dialog for the current upload batch; the failure paths and the final result dismiss
     * it only while it is still showing.
     */
    private Dialog progressDialog;

    /**
     * Pages under this prefix hide the native title bar, and the prefix is passed to
     * WebViewHelper.loadsInside when deciding whether to load a link.
     */
    private final String homeUrl = "https://partner.example";

    @Override
    @NonNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Called with the start URL and again for each link the page follows, so the bar tracks the
     * current page.
     */
    private void updateTitleVisibility(String url) {
        if (!url.startsWith(homeUrl)) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
    /**
     * Both outcomes load the page. On success the returned company name is first stored in the
     * session so that buildUrl's channelName carries it; on an HTTP error the page loads with the
     * name the session already holds.
     */
    private void refreshAndLoad(){
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onHttpError(int errorCode) {
                super.onHttpError(errorCode);
                mWebView.loadUrl(ITRWebActivity.this.buildUrl(ITRWebActivity.this.url));

            }

            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                UserInfo info = UserSession.getInstance().getUserInfo();
                info.companyName = response.data.companyName;
                UserSession.getInstance().setUserInfo(info);
                mWebView.loadUrl(ITRWebActivity.this.buildUrl(ITRWebActivity.this.url));
            }
        });
    }
    /**
     * The token is requested before the activity exists, and the activity is started only from
     * onSuccess, with "url" and "token" extras.
     */
    public static void start3(Activity context, String target) {
        ApiClient.getApi().requestItrToken().enqueue(new BaseResponseCallback<DataResponse<ITRToken>>() {
            @Override
            public void onSuccess(Call<DataResponse<ITRToken>> call, DataResponse<ITRToken> response) {
                Intent intent = new Intent(context, ITRWebActivity.class).putExtra("url", target).putExtra("token", response.data.getItrToken());
                context.startActivity(intent);

            }
        });


    }

    /**
     * Picks the separator from the base URL, then appends the token, userId and the URI-encoded
     * userName, mobile and companyName. For example "a/b" becomes "a/b?token=T&userId=…",
     * "a/b?x=1" becomes "a/b?x=1&token=T…", and "a/b?" becomes "a/b?token=T…". Token and userId
     * are appended without encoding.
     */
    public String buildUrl(String baseUrl) {
        String url;
        if (baseUrl.endsWith("?")) {
            url = baseUrl + "token=";
        } else if (baseUrl.contains("?")) {
            url = baseUrl + "&token=";
        } else {
            url = baseUrl + "?token=";
        }

        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        url += this.token + "&userId=" + UserSession.getInstance().getUserId() + "&userName=" + Uri.encode(userInfo.userName) + "&phoneNumber=" + Uri.encode(userInfo.mobile) + "&channelName=" + Uri.encode(userInfo.companyName);
        return url;
    }


    /**
     * Because the parameter type is Object, this receives every posted event on the main thread;
     * only TitledViewBean and ScanResultEvent are acted on, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {

        if (event instanceof TitledViewBean) {
            // Compared by identity, so titles reported for other WebViews leave this screen's bar
            // alone.
            if (((TitledViewBean) event).getView() == mWebView) {
                titleView.setTitle(((TitledViewBean) event).getTitle());
            }
        } else if (event instanceof ScanResultEvent) {
            String scanResult = ((ScanResultEvent) event).getCode();
            // escapeJs keeps quotes, backslashes and line breaks in the scanned code from ending
            // the string literal early.
            mWebView.loadUrl("javascript:setSnCode ( '" + escapeJs(scanResult) + "' )");
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // Null passes through unchanged, and the caller's string concatenation then writes the
        // word null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise the backslashes added for quotes and line
        // breaks would be doubled as well. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Maps each file's index in the batch to its uploaded result JSON; every upload in a batch
     * shares it, and it is cleared when the batch completes.
     */
    Map<Integer, String> resultUrls = new HashMap<>();

    // Once every file has been uploaded, hands the results to the page in their original order.
    public void onUploadResult(String url, int num, boolean isImage, int size) {
        // Completion is counted by distinct keys. With size 3, results for 0, 2 and 1 can arrive
        // in any order, and the third one triggers the loop. A failed upload adds no key, so the
        // loop does not run for that batch.
        resultUrls.put(num, url);
        if (size == resultUrls.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Looping over 0 to size-1 rather than over the map restores selection order whatever
            // order the uploads finished in; the type argument sends images to saveImg and videos
            // to saveVideo.
            for (int i = 0; i < resultUrls.size(); i++) {
                this.invokeSaveJs(resultUrls.get(i), isImage ? 1 : 2);
            }
            // Cleared so the next batch starts counting from zero.
            resultUrls.clear();
        }
    }



    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void initEvent() {
        // These come from start3's extras; url has to be non-null because updateTitleVisibility
        // calls startsWith on it.
        url = getIntent().getStringExtra("url");
        token = getIntent().getStringExtra("token");
        updateTitleVisibility(url);

        TitleUtils.setupBackTitleBar(this, mWebView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // chromeHandler is created here and also receives every activity result from
        // onActivityResult.
        chromeHandler = new WebChromeHandler(this, bar, mFrameLayout, mWebView, titleView);
        WebViewHelper.setupWebSettings(mWebView);
        mWebView.setWebChromeClient(chromeHandler);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The progress bar is hidden whenever any page finishes, before any of the early
                // returns.
                if (ITRWebActivity.this.bar != null) {
                    ITRWebActivity.this.bar.setVisibility(View.GONE);
                }

                super.onPageFinished(webView, s);
                // Returns early once isFinished reports the activity has ended, before any
                // settings are touched.
                if (ITRWebActivity.this.isFinished()) {
                    return;
                }
                if (ITRWebActivity.this.mWebView == null) {
                    return;
                }
                // If automatic image loading is off when a page finishes, it is switched on here,
                // so images appear once the first page has completed.
                if (!ITRWebActivity.this.mWebView.getSettings().getLoadsImagesAutomatically()) {
                    ITRWebActivity.this.mWebView.getSettings().setLoadsImagesAutomatically(Boolean.TRUE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (ITRWebActivity.this.isFinished()) {
                    return;
                }
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                updateTitleVisibility(s);
                if (s.startsWith("tel:")) {
                    return true;
                } else if ((s.startsWith("http:") || s.startsWith("https:"))
                        && WebViewHelper.loadsInside(ITRWebActivity.this, s, url, homeUrl)) {
                    webView.loadUrl(s);
                }
                return true;
            }

        });
        // Exposes WebJsBridge to page scripts as window.android; its methods are called on a
        // WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(new ITRWebActivity.WebJsBridge(), "android");
        // The first load happens only inside refreshAndLoad's callbacks, after the WebView clients
        // and the bridge are in place.
        refreshAndLoad();

    }


    /**
     * Posts one file as multipart form data with the fields file, type, businessId and the current
     * businessType, authorised with the Bearer token. A new OkHttpClient with 60-second timeouts
     * is built for each call. OkHttp callbacks run on a worker thread, so UI work is moved to the
     * main thread with runOnUiThread.
     */
    public void uploadFile(int num, String path, boolean isImage, int size) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        String uploadUrl = "https://itr.vendor.example" + "/api/admin/sys-file/upload";
        // The content type follows isImage alone: png for every picture and mp4 for every video,
        // whatever the file's real format.
        MediaType fileType = isImage ? MediaType.parse("image/png") : MediaType.parse("video/mp4");
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(fileType, file);
        String fileName = file.getName();
        RequestBody rb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody).addFormDataPart("type", "30").addFormDataPart("businessId", "-1")
                .addFormDataPart("businessType", this.businessType).build();

        Request.Builder requestBuilder = new Request.Builder().url(uploadUrl);
        requestBuilder.addHeader("Authorization", "Bearer " + this.token);
        Request request = requestBuilder.post(rb).build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                // The toast and the dismissal happen only while the dialog is still showing, so a
                // second failing file in the same batch shows nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    runOnUiThread(() -> {
                        MessageToast.showMessage("上传失败");
                    });
                    progressDialog.dismiss();
                }
            }

            private void handleResult(ITRData data, int num, boolean isImage, int size) {
                // The data field is serialised back to JSON, and that string is stored under this
                // file's index.
                onUploadResult(JsonUtils.toJson(data.getData()), num, isImage, size);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {

                ITRData data = JsonUtils.fromJson(response.body().string(), ITRData.class);
                // Success depends on the ok flag in the response body, not on the HTTP status.
                if (data.getOk()) {

                    runOnUiThread(() -> {
                        handleResult(data, num, isImage, size);
                    });

                } else {
                    runOnUiThread(() -> {
                        MessageToast.showMessage("系统异常");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }


    /**
     * Handles each selected item in turn. Images are compressed and uploaded straight away. Videos
     * are checked with FFmpeg media info and transcoded to a new file when the info mentions hevc;
     * if the result is over 25,000,000 bytes, it is compressed asynchronously and the upload
     * starts from the compression callback. The loop index becomes the upload number, so results
     * keep selection order.
     */
    public void handleSelectedMedia(List<ChevroLocalMedia> localMedia, boolean isImage, boolean first) {
        // One dialog spans the whole batch; onUploadResult dismisses it once all size results have
        // arrived.
        progressDialog = DialogUtils.showLoadingDialog(this, "上传中...");
        String[] localPaths = new String[localMedia.size()];
        for (int i = 0; i < localMedia.size(); i++) {
            localPaths[i] = localMedia.get(i).localMedia.getRealPath();
            if (!isImage) {
                String info = RxFFmpegInvoke.getInstance().getMediaInfo(localPaths[i]);
                if (info.contains("hevc")) {
                    // Output files are named with the current millisecond and placed under the
                    // app's external files directory.
                    String target = App.getInstance().getExternalFilesDir(null).toString() + "/" + System.currentTimeMillis() + "_transcode.mp4";
                    FFmpegUtils.transcodeVideo(localPaths[i], target);
                    // The transcoded path replaces the source, so the size check and the upload
                    // that follow use it.
                    localPaths[i] = target;
                }
                File file = new File(localPaths[i]);
                // For example, a 30,000,000-byte video is compressed first, while a
                // 20,000,000-byte one is uploaded unchanged.
                if (file.length() > 25000000L) {
                    String compressPath = App.getInstance().getExternalFilesDir(null).toString() + "/" + System.currentTimeMillis() + "_compress.mp4";
                    // num copies i into a final value the listener can capture, since the loop
                    // variable keeps changing.
                    final int num = i;
                    FFmpegUtils.compressVideo(localPaths[i], compressPath, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            localPaths[num] = compressPath;
                            uploadFile(num, localPaths[num], isImage, localMedia.size());
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {
                            // On a compression error the entry still holds the uncompressed path,
                            // so the original file is uploaded.
                            uploadFile(num, localPaths[num], isImage, localMedia.size());
                        }


                    });
                } else {
                    uploadFile(i, localPaths[i], isImage, localMedia.size());
                }
            } else {
                // If compression throws, the path stays as it was and the uncompressed image is
                // uploaded.
                try {
                    localPaths[i] = ImageUtils.compressImageFile(localPaths[i]);
                } catch (IOException e) {

                }
                uploadFile(i, localPaths[i], isImage, localMedia.size());
            }
        }
    }

    /**
     * Type 1 calls the page's saveImg, 2 calls saveVideo and 3 calls saveFile; any other value, or
     * a null WebView, does nothing. path is placed into a single-quoted literal as given.
     */
    public void invokeSaveJs(String path, int type) {

        if (mWebView != null) {
            switch (type) {
                case 1:
                    mWebView.loadUrl("javascript:saveImg( '" + path + "' )");
                    break;
                case 2:
                    mWebView.loadUrl("javascript:saveVideo( '" + path + "')");
                    break;
                case 3:
                    mWebView.loadUrl("javascript:saveFile( '" + path + "' )");
                    break;

            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the chrome handler before any media handling.
        chromeHandler.onActivityResult(requestCode, resultCode, data);
        if (null != data && resultCode == RESULT_OK) {

            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<ChevroLocalMedia> chevroLocalMedia = new ArrayList<>();

            if (selectList != null && selectList.size() > 0) {
                for (LocalMedia localMedia : selectList) {
                    chevroLocalMedia.add(new ChevroLocalMedia(localMedia));
                }
                // Request code 10 marks a picture selection; any other code that returns a media
                // list is treated as a video selection.
                if (10 == requestCode) {
                    handleSelectedMedia(chevroLocalMedia, true, true);

                } else {
                    handleSelectedMedia(chevroLocalMedia, false, false);

                }
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history while there is one, and leaves the activity
        // only from the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods here take a JSON string from the page script. Each is synchronized on the bridge
     * instance, so concurrent page calls take turns setting businessType.
     */
    public class WebJsBridge {

        @JavascriptInterface
        public synchronized void itrSelectPicture(String jsonParam) {
            // Parses JSON such as {"businessType":"x","num":3}: businessType is kept for later
            // uploads, and num is passed to PermissionHelper together with the gallery handler.
            ITRWebActivity.itrParam param = JsonUtils.fromJson(jsonParam, ITRWebActivity.itrParam.class);
            businessType =  param.getBusinessType();
            Activity activity = App.getInstance().getCurrentActivity();
            // Without storage permission, a dialog asks first, and only the choice reported as 1
            // requests the permission; if permission is already granted, the picker is dispatched
            // straight away.
            if (!PermissionUtils.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
                DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, (which) -> {
                    if (which == 1) {
                        PermissionHelper.requestPermissions(param.getNum(), new ImageGalleryHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                    }
                }, false);
            } else {
                PermissionHelper.dispatch(param.getNum(), new ImageGalleryHandler());
            }


        }

        @JavascriptInterface
        public synchronized void itrSelectVideo(String jsonParam) {
            // Follows the same flow as itrSelectPicture, but with VideoSelectHandler.
            ITRWebActivity.itrParam param = JsonUtils.fromJson(jsonParam, ITRWebActivity.itrParam.class);
            businessType =  param.getBusinessType();
            Activity activity = App.getInstance().getCurrentActivity();
            if (!PermissionUtils.isGranted(activity, PermissionEnum.STORAGE.getPermissions())) {
                DialogUtils.showRetryDialog(activity, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, (which) -> {
                    if (which == 1) {
                        PermissionHelper.requestPermissions(param.getNum(), new VideoSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());
                    }
                }, false);
            } else {
                PermissionHelper.dispatch(param.getNum(), new VideoSelectHandler());
            }


        }

        @JavascriptInterface
        public synchronized void scanCode(String jsonParam) {
            // Starts a scan in REPAIR mode from the current activity; jsonParam is not read. A
            // posted ScanResultEvent is handled in onEvent.
            Context context = App.getInstance().getCurrentActivity();
            context.startActivity(new Intent(context, QRCodeScanActivity.class).putExtra("type", ScanTypeEnum.REPAIR.getScanType()));
        }
    }


    /**
     * Shape of the JSON the page passes to the picker methods.
     */
    public class itrParam {
        String businessType;

        public String getBusinessType() {
            return businessType;
        }

        public Integer getNum() {
            return num;
        }

        Integer num;

    }

    /**
     * Shape of the upload response body: getOk decides success, and getData is forwarded to the
     * page.
     */
    public class ITRData {
        Integer code;

        public Integer getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public Boolean getOk() {
            return ok;
        }

        Object data;
        String msg;
        Boolean ok;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_itr_web;
    }

}
