/*
 * Finds the four views that ITRWebActivity needs under a root view and writes them into its
 * fields; unbind sets those fields back to null. A binding unbinds only once, because unbind
 * clears its own target before clearing the fields.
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
import com.ellafen.universal_vision_technology.widget.CommonTitleView;

/**
 * Binds the progress bar, title, full-screen video container and WebView of ITRWebActivity.
 */
public class ITRWebActivity_ViewBinding implements Unbinder {
    private ITRWebActivity target;

    @UiThread
    public ITRWebActivity_ViewBinding(ITRWebActivity target) {
        // With no root given, the activity window's decor view is searched, so every id must be
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ITRWebActivity_ViewBinding(ITRWebActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the quoted field name goes into that message; the fields are assigned directly, so they
        // cannot be private.
        target.bar = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'bar'", ProgressBar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ITRWebActivity target = this.target;
        // A second unbind lands here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar = null;
        target.titleView = null;
        target.mFrameLayout = null;
        target.mWebView = null;
    }
}
