/*
 * Fragment that shows one web page, taking its address from the "url" argument set in newInstance.
 * initEvent applies the WebViewHelper settings and installs a WebChromeHandler for progress, video
 * and file choosing. It adds a WebViewClient that keeps allowed http(s) links in the view, a
 * user-agent token and the JsBridge, then loads the url with the global parameters added.
 * File-chooser results reach the handler through onActivityResult, and the WebView is destroyed
 * along with the fragment's view.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 首页“产品”“社区”和服务页“培训”标签里的 H5 页面。网址带上 WebsAct 追加的全局参数，
 * 网页通过同一个 JsBridge（名字 "android"）调用原生功能。
 */
public class WebFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.pb_web_base)
    ProgressBar bar;

    /**
     * Kept as a field so onActivityResult can pass file-chooser results back to it.
     */
    private WebChromeHandler webChromeClient;

    public static BaseMvpFragment newInstance(String url) {
        WebFrm fragment = new WebFrm();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_web;
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initEvent() {
        // No title view is passed, so full screen leaves titles alone; page titles still go out on
        // EventBus.
        webChromeClient = new WebChromeHandler(getActivity(), bar, mFrameLayout, mWebView, null);
        WebViewHelper.setupWebSettings(mWebView);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pUrl) {
                // Hides the bar even if progress never reported 100.
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, pUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pUrl) {
                // Only http and https links that loadsInside accepts against the starting url load
                // here; every other link, such as a tel: link, goes nowhere, because true is
                // returned either way.
                if ((pUrl.startsWith("http:") || pUrl.startsWith("https:"))
                        && WebViewHelper.loadsInside(getActivity(), pUrl, getArguments().getString("url"))) {
                    view.loadUrl(pUrl);
                }
                return true;
            }
        });
        //追加 UserAgent 标识
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " "
                + "DEMOAPP");
        // Added before the load below, since a JavaScript interface only appears in pages loaded
        // after it is added; pages reach it as window.android.
        mWebView.addJavascriptInterface(new JsBridge(mWebView, getActivity()), "android");
        // 追加全局参数
        mWebView.loadUrl(WebsAct.appendGlobalParams(getActivity(), getArguments().getString("url")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webChromeClient stays null until initEvent has run, so a result arriving earlier is
        // skipped.
        if (webChromeClient != null) {
            webChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The WebView is released before the fragment's view hierarchy is torn down.
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
