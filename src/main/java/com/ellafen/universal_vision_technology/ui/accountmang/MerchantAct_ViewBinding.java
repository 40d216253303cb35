/*
 * Connects MerchantAct to its layout. It fills the tvMerchant field and sends clicks on tvRegister
 * and rlChangeBind to the activity's single onClick through DebouncingOnClickListener. The two
 * click views are kept so unbind can detach their listeners, null the field and drop the target.
 * Unbind may run once only.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class MerchantAct_ViewBinding implements Unbinder {
  private MerchantAct target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View registerView;
  private View changeBindView;

  @UiThread
  public MerchantAct_ViewBinding(MerchantAct target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAct target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchant = null;

    registerView.setOnClickListener(null);
    registerView = null;
    changeBindView.setOnClickListener(null);
    changeBindView = null;
  }

  @UiThread
  public MerchantAct_ViewBinding(final MerchantAct target, View source) {
    this.target = target;

    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tvMerchant, "field 'tvMerchant'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no view with this id; the string names the binding
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChangeBind, "method 'onClick'");
    changeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
