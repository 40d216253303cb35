/*
 * Fills WebFrm's three view fields from a root view using required, type-checked lookups, and
 * fails if any id is missing or of the wrong type. unbind nulls the fields again. It drops its
 * target first, so a second unbind throws.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

/**
 * Binds the WebView, its progress bar and the full-screen video container of WebFrm.
 */
public class WebFrm_ViewBinding implements Unbinder {
  private WebFrm target;

  @UiThread
  public WebFrm_ViewBinding(WebFrm target, View source) {
    this.target = target;

    // The fragment's fields are written directly, so they must not be private; each quoted name
    // appears only in a lookup's error message.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mWebView = null;
    target.bar = null;
  }
}
