/*
 * Static helpers shared by the web screens: they configure WebView settings, tear a WebView down,
 * handle back presses, open further pages in WebsAct, send the user to login, and push values into
 * a loaded page by calling its global JavaScript functions through javascript: URLs. Methods that
 * may be called off the main thread post their work with runOnUiThread on the given activity.
 * loadsInside is the link filter: for each URL it decides whether the current WebView loads it or
 * another app opens it.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.utils.SpUtils;

public class WebViewHelper {
    /**
     * Clears the cache including disk files, the back history and saved form data, then destroys
     * the view; a null argument does nothing, and the WebView must not be used after this call.
     */
    public static void clearWebView(WebView webView){
        if (webView!=null){
            // 清理WebView缓存、历史和表单数据
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
        }
    }

    /**
     * 处理返回事件
     */
    public static void goBackOrFinish(final Activity activity, final WebView webView) {
        // Posted to the UI thread because WebView methods must run on the thread that created the
        // view, so this can be called from a JavaScript interface thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // History is walked first; the activity only finishes once there is no earlier
                // page.
                if (webView.canGoBack()) {
                    webView.goBack();
                }else{
                    activity.finish();
                }
            }
        });
    }
    /**
     * 去登录
     */
    public static void toLogin(final Activity activity) {
        // 清除之前设置好的语言
        SpUtils.putString("language", null);
        // The activity is not finished, so it stays under LoginAct on the back stack.
        activity.startActivity(new Intent(activity, LoginAct.class));
    }
    /**
     * 根据 url 打开新webview
     */
    public static void openWebPage(final Activity activity, final String newUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new WebsAct, which reads the address from the "url" extra.
                activity.startActivity(new Intent(activity, WebsAct.class).putExtra("url", newUrl));
            }
        });

    }

    /**
     * 页面里跳转的 http(s) 网址：与 sites 之一同一主机的留在这个 WebView 里（网页可调用 JsBridge），
     * 其他网站交给系统浏览器打开。返回是否留在 WebView 里。
     */
    public static boolean loadsInside(Activity activity, String url, String... sites) {
        // Only hosts are compared, ignoring letter case, scheme, port and path, so two addresses
        // on the same host always match. A URL without a host never matches and goes to the
        // external viewer.
        String host = Uri.parse(url).getHost();
        for (String site : sites) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(site).getHost())) {
                return true;
            }
        }
        // If no app can handle the URL the exception is swallowed and the link is dropped; false
        // is still returned.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // Remote debugging of page contents is enabled only in debuggable builds; the switch is
        // static and affects every WebView in the process.
        if ((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 设置 https 和 http 混合加载为兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        //设置此选项支持文字编码与javascript的编码一致
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 允许内容URL访问
        webSettings.setAllowContentAccess(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 禁止 file 协议页面访问其他文件及跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 允许执行 js
        webSettings.setJavaScriptEnabled(true);
        // 不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 打开插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();

        webSettings.setBlockNetworkImage(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadWithOverviewMode(true);
        // 允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        // 允许跨域cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted per WebView, so this applies only to the view
            // passed in.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置此渲染画面的优先级，此项只做参考
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置此用于支持H5 Appcache功能
        webSettings.setAppCacheEnabled(true);
        // 设置此用于支持html5的Webstorage功能
        webSettings.setDomStorageEnabled(true);
        // 设置此用于支持html5的DataStorage
        webSettings.setDatabaseEnabled(true);
        // These three settings repeat earlier calls with the same values; the last call wins, so a
        // change has to be made at both places.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 媒体播放不需要手势触发
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * 调用jsSaveImage
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void callSaveImg(String path, WebView mWebView) {
        // Calls the page's global saveImg with the path as a single-quoted string; unlike
        // updateWebToken it does not post to the UI thread, so callers must already be on it.
        mWebView.loadUrl("javascript:saveImg( '" + path + "' )");
    }

    /**
     * 更新网页token
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void updateWebToken(final Activity activity, final String token, final WebView mWebView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null WebView is ignored.
                if(mWebView != null) {
                    mWebView.loadUrl("javascript:updateToken( '" + token + "' )");
                }
            }
        });
    }
}
