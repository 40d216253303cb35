/*
 * Connects SettingAct's view fields and click handling to the inflated layout, and undoes it on
 * unbind. The constructor looks up each required id under the given root, fails if one is missing,
 * and gives every clickable view a debouncing listener that forwards to SettingAct.onClick, which
 * branches on the view id. References to those views are kept so that unbind can remove the
 * listeners and drop them, together with the activity's view fields, after which the binding no
 * longer holds the activity.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  /**
   * Views that received click listeners, held only so that unbind can detach them.
   */
  private View qchcClickView;
  private View accountManagerView;
  private View blockListView;
  private View helpView;
  private View aboutUsView;
  private View policyView;
  private View agreementView;
  private View contactUsView;
  private View logOutView;
  private View versionUpdateView;
  private View qrCodeView;
  private View managePushView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tvVersionUpdate, "field 'tvVersionUpdate'", TextView.class);
    target.civUpdate = Utils.findRequiredViewAsType(source, R.id.civUpdate, "field 'civUpdate'", ImageView.class);
    // qchc is both a bound field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.qchc, "field 'qchc' and method 'onClick'");
    target.qchc = Utils.castView(view, R.id.qchc, "field 'qchc'", LinearLayout.class);
    qchcClickView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread
    // runs a reset that it posts, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hcdx = Utils.findRequiredViewAsType(source, R.id.hcdx, "field 'hcdx'", TextView.class);
    // These ids have no field; they are looked up only to attach the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_account_manager, "method 'onClick'");
    accountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pbyc, "method 'onClick'");
    blockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPolicy, "method 'onClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreeMent, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContactUs, "method 'onClick'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOut, "method 'onClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVersionUpdate, "method 'onClick'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewm, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.managePush, "method 'onClick'");
    managePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the views are not reached through them after unbinding.
    target.tvVersionUpdate = null;
    target.civUpdate = null;
    target.qchc = null;
    target.hcdx = null;

    // Detaches each listener before dropping the view reference, so a later tap cannot call into
    // the activity.
    qchcClickView.setOnClickListener(null);
    qchcClickView = null;
    accountManagerView.setOnClickListener(null);
    accountManagerView = null;
    blockListView.setOnClickListener(null);
    blockListView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    managePushView.setOnClickListener(null);
    managePushView = null;
  }
}
