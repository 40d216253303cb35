/*
 * Binds MineFrm's view fields to views in a layout and wires the clickable ones to
 * MineFrm.OnClick. The constructor looks up each view by id, casts it, and assigns it to the
 * target. For each clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards to target.OnClick. A later call to unbind must run
 * exactly once: it nulls every target field, detaches every listener and drops the references, and
 * a second call throws IllegalStateException.
 */
package com.ellafen.universal_vision_technology.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

import me.relex.circleindicator.CircleIndicator2;

public class MineFrm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the already-unbound flag checked there.
   */
  private MineFrm target;

  /**
   * Each of these View fields exists only so that unbind can detach the click listener it set;
   * none is exposed to MineFrm.
   */
  private View certifiedStatusView;

  private View change_merchantView;

  private View my_business_cardrlView;

  private View my_register_qr_codeView;

  private View ivSettingView;

  private View rlAddressView;

  private View rlMsgView;

  private View userView;

  /**
   * Runs on the UI thread against an already inflated layout. Each required lookup fails with an
   * exception naming the quoted field or method when the id is missing, so a layout change that
   * drops an id breaks binding at construction rather than later.
   */
  @UiThread
  public MineFrm_ViewBinding(MineFrm target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, since the same found view must
    // be cast and also registered.
    View view;
    target.settingrl = Utils.findRequiredViewAsType(source, R.id.settingrl, "field 'settingrl'", LinearLayout.class);
    target.usedRv = Utils.findRequiredViewAsType(source, R.id.commonly_usedrv, "field 'usedRv'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Looked up and cast in two steps because this view is both stored in tvCerStatus and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.certified_status, "field 'tvCerStatus' and method 'OnClick'");
    target.tvCerStatus = Utils.castView(view, R.id.certified_status, "field 'tvCerStatus'", TextView.class);
    certifiedStatusView = view;
    // Debouncing suppresses rapid repeat clicks before they reach OnClick, which receives the
    // clicked view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvCertified = Utils.findRequiredViewAsType(source, R.id.tvCertified, "field 'tvCertified'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlAgent = Utils.findRequiredViewAsType(source, R.id.rlAgent, "field 'rlAgent'", ConstraintLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_merchant, "field 'change_merchant' and method 'OnClick'");
    target.change_merchant = Utils.castView(view, R.id.change_merchant, "field 'change_merchant'", RelativeLayout.class);
    change_merchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_business_cardrl, "field 'my_business_cardrl' and method 'OnClick'");
    target.my_business_cardrl = Utils.castView(view, R.id.my_business_cardrl, "field 'my_business_cardrl'", RelativeLayout.class);
    my_business_cardrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator2.class);
    target.tvDl = Utils.findRequiredViewAsType(source, R.id.tvDl, "field 'tvDl'", TextView.class);
    target.tvCy = Utils.findRequiredViewAsType(source, R.id.tvCy, "field 'tvCy'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvQr = Utils.findRequiredViewAsType(source, R.id.tvQr, "field 'tvQr'", TextView.class);
    target.tvManagement = Utils.findRequiredViewAsType(source, R.id.tvManagement, "field 'tvManagement'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tvMerchant, "field 'tvMerchant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_register_qr_code, "field 'my_register_qr_code' and method 'OnClick'");
    target.my_register_qr_code = Utils.castView(view, R.id.my_register_qr_code, "field 'my_register_qr_code'", RelativeLayout.class);
    my_register_qr_codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.appRecommend = Utils.findRequiredViewAsType(source, R.id.rv_app_recommend, "field 'appRecommend'", RecyclerView.class);
    target.redtext = Utils.findRequiredViewAsType(source, R.id.tvMsgPot, "field 'redtext'", TextView.class);
    // These last four views get a listener but no field on MineFrm, so only the listener
    // references are kept.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'OnClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "method 'OnClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsg, "method 'OnClick'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercl, "method 'OnClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor exactly once; after it the target's bound fields are null and must
   * not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so any repeat call hits the exception above instead of
    // nulling twice.
    this.target = null;

    target.settingrl = null;
    target.usedRv = null;
    target.ivImage = null;
    target.tvCerStatus = null;
    target.tvCertified = null;
    target.tvPhone = null;
    target.tvName = null;
    target.rlAgent = null;
    target.tvLevel = null;
    target.change_merchant = null;
    target.merchant = null;
    target.my_business_cardrl = null;
    target.indicator = null;
    target.tvDl = null;
    target.tvCy = null;
    target.tvMore = null;
    target.tvCard = null;
    target.tvQr = null;
    target.tvManagement = null;
    target.tvMerchant = null;
    target.my_register_qr_code = null;
    target.appRecommend = null;
    target.redtext = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners and, through them, the target.
    certifiedStatusView.setOnClickListener(null);
    certifiedStatusView = null;
    change_merchantView.setOnClickListener(null);
    change_merchantView = null;
    my_business_cardrlView.setOnClickListener(null);
    my_business_cardrlView = null;
    my_register_qr_codeView.setOnClickListener(null);
    my_register_qr_codeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
