/*
 * Drives a WebView's browser-side UI. It shows load progress in a bar and posts each page title on
 * the default EventBus. It swaps a page's full-screen video into a FrameLayout in landscape and
 * back again, and hands camera permission requests to PermissionHelper. Choosing a file takes two
 * calls: onShowFileChooser keeps the page's callback and starts the picker, then the host forwards
 * its onActivityResult here so the callback gets the chosen Uris. Full-screen state lives in
 * customView and customViewCallback, which are set on show and cleared on hide.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.TitledViewBean;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionGrantHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页的 WebChromeClient：加载进度、页面标题（以 TitledViewBean 发出，由持有这个 WebView 的页面设到标题栏）、
 * 全屏视频（放进 FrameLayout）、网页选文件（startActivityForResult，结果由宿主的 onActivityResult 交回）。
 */
public class WebChromeHandler extends WebChromeClient {
    /** 网页选文件的请求码，避开宿主页面已用的 4、10、30、200 */
    public static final int REQUEST_FILE_CHOOSER = 1001;

    private final Activity activity;
    private final ProgressBar progressBar;
    private final FrameLayout fullScreenLayout;
    private final WebView webView;
    private final CommonTitleView titleView;

    /**
     * Non-null only while a full-screen view is shown; it guards both a repeated show and a stray
     * hide.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    /**
     * Saved when full screen starts and restored when it ends, so the container and title bar
     * return to the state the host left them in, not to a fixed value.
     */
    private int fullScreenLayoutVisibility;
    private int titleViewVisibility;
    /**
     * The page's pending file-chooser callback, held from onShowFileChooser until onActivityResult
     * answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public WebChromeHandler(Activity activity, ProgressBar progressBar, FrameLayout fullScreenLayout,
                            WebView webView, CommonTitleView titleView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.fullScreenLayout = fullScreenLayout;
        this.webView = webView;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar hides once progress reaches 100 and shows again for any lower value; for
            // example, 40 shows it at 40%.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The WebView goes out with the title, so a receiver can tell which page the title belongs
        // to.
        EventBus.getDefault().post(new TitledViewBean(title, view));
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen request while one is showing is refused by telling its callback at
        // once that the view was hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        fullScreenLayoutVisibility = fullScreenLayout.getVisibility();
        fullScreenLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        if (titleView != null) {
            titleViewVisibility = titleView.getVisibility();
            titleView.setVisibility(View.GONE);
        }
        // Full screen also hides the status bar and forces landscape; onHideCustomView undoes
        // both, but it sets portrait rather than the orientation used before.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown returns here, so the null customViewCallback below is never
        // called.
        if (customView == null) {
            return;
        }
        fullScreenLayout.removeView(customView);
        fullScreenLayout.setVisibility(fullScreenLayoutVisibility);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        if (titleView != null) {
            titleView.setVisibility(titleViewVisibility);
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The page hears that the view is gone only after the layout, flags and orientation are
        // restored.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    /**
     * 网页申请摄像头等权限时，先申请系统权限，再授予网页
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Every web permission request is handled with the camera's tip text and permissions,
        // whatever resources the page named.
        PermissionHelper.requestPermissions(request, new PermissionGrantHandler(),
                PermissionEnum.CAMERA.getTip(), PermissionEnum.CAMERA.getPermissions());
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // An earlier chooser that never got a result is answered with null first, so that page is
        // not left waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            // createIntent builds the picker from the page's accepted types; the result returns
            // through the host's onActivityResult under REQUEST_FILE_CHOOSER.
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            // With no app to pick files, the callback is dropped and false tells WebView that no
            // chooser is shown.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    /**
     * 宿主页面在 onActivityResult 里调用，把选中的文件交回网页
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or with no pending callback, are left to the host.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult gives null for a cancelled pick, which the page reads as no file; clearing
        // the callback afterwards makes sure it is answered only once.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
