/*
 * Connects NewCertificaAct to its layout. It fills all eleven view fields by id and checks each
 * view's type. The change_merchantll view serves both as the llChangeBind field and as the click
 * source for OnClick, through a DebouncingOnClickListener. unbind nulls every field, detaches that
 * listener and clears the target. It may run once only.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class NewCertificaAct_ViewBinding implements Unbinder {
  private NewCertificaAct target;

  /**
   * Held so unbind can detach the listener even after the target's fields are nulled.
   */
  private View changeBindView;

  @UiThread
  public NewCertificaAct_ViewBinding(NewCertificaAct target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCertificaAct target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvBindMerchant = null;
    target.tvUserCategory = null;
    target.tvUsername = null;
    target.tvCompanyName = null;
    target.tvArea = null;
    target.tvCompanyAddress = null;
    target.llChangeBind = null;
    target.rlSaleType = null;
    target.tvMerchantStatus = null;
    target.ivEnter = null;

    changeBindView.setOnClickListener(null);
    changeBindView = null;
  }

  @UiThread
  public NewCertificaAct_ViewBinding(final NewCertificaAct target, View source) {
    this.target = target;

    View view;
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    // The layout id binding_merchanttv differs from the field name tvBindMerchant; the message
    // string names the field for errors.
    target.tvBindMerchant = Utils.findRequiredViewAsType(source, R.id.binding_merchanttv, "field 'tvBindMerchant'", TextView.class);
    target.tvUserCategory = Utils.findRequiredViewAsType(source, R.id.tvUserCategory, "field 'tvUserCategory'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    // One lookup feeds both the field and the listener. castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.change_merchantll, "field 'llChangeBind' and method 'OnClick'");
    target.llChangeBind = Utils.castView(view, R.id.change_merchantll, "field 'llChangeBind'", LinearLayout.class);
    changeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The remaining fields are looked up after the click wiring.
    target.rlSaleType = Utils.findRequiredViewAsType(source, R.id.rlSaleType, "field 'rlSaleType'", RelativeLayout.class);
    target.tvMerchantStatus = Utils.findRequiredViewAsType(source, R.id.tvMerchantStatus, "field 'tvMerchantStatus'", TextView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
  }
}
