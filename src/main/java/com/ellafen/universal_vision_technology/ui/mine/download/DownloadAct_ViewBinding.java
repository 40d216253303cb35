/*
 * Routes taps on the software, product and marketing rows of DownloadAct's layout to its OnClick
 * method, without storing any view in the activity. Each row is kept in a field here only so that
 * unbind can detach its listener. unbind may run once and throws on a second call.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class DownloadAct_ViewBinding implements Unbinder {
  private DownloadAct target;

  private View softwareView;

  private View productView;

  private View marketingView;

  @UiThread
  public DownloadAct_ViewBinding(DownloadAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadAct_ViewBinding(final DownloadAct target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error quoting this description if the layout lacks the row, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.rlSoftware, "method 'OnClick'");
    softwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProduct, "method 'OnClick'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlmarketing, "method 'OnClick'");
    marketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields were bound, so clearing target and the three listeners is all that
    // unbinding needs.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    softwareView.setOnClickListener(null);
    softwareView = null;
    productView.setOnClickListener(null);
    productView = null;
    marketingView.setOnClickListener(null);
    marketingView = null;
  }
}
