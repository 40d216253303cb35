/*
 * Binds DownloadFragment's marketing row to its field and sends taps on the marketing, software
 * and product rows to the fragment's OnClick. unbind reverses this. Each row view is kept in a
 * field of this class, so unbind can remove its listener. The software and product rows are wired
 * for clicks only and set no fragment field.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  private View rlMarketingView;

  private View rlSoftwareView;

  private View rlProductView;

  @UiThread
  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // The layout id is rlmarketing, but the field it fills is rlmarking.
    view = Utils.findRequiredView(source, R.id.rlmarketing, "field 'rlmarking' and method 'OnClick'");
    target.rlmarking = Utils.castView(view, R.id.rlmarketing, "field 'rlmarking'", RelativeLayout.class);
    rlMarketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The software and product rows are click targets only; nothing on the fragment holds them.
    view = Utils.findRequiredView(source, R.id.rlSoftware, "method 'OnClick'");
    rlSoftwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProduct, "method 'OnClick'");
    rlProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlmarking = null;

    rlMarketingView.setOnClickListener(null);
    rlMarketingView = null;
    rlSoftwareView.setOnClickListener(null);
    rlSoftwareView = null;
    rlProductView.setOnClickListener(null);
    rlProductView = null;
  }
}
