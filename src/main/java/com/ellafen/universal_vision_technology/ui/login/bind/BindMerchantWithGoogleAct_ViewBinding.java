/*
 * Binds the keyword field and dealer list of the overseas picker to its fields and clears them on
 * unbind. Binding and unbinding follow the same one-shot pattern as the domestic screen.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

/**
 * Binds the keyword field and the dealer list of BindMerchantWithGoogleAct.
 */
public class BindMerchantWithGoogleAct_ViewBinding implements Unbinder {
  private BindMerchantWithGoogleAct target;

  @UiThread
  public BindMerchantWithGoogleAct_ViewBinding(BindMerchantWithGoogleAct target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMerchantWithGoogleAct_ViewBinding(BindMerchantWithGoogleAct target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks these ids or they have another type.
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'etKeywords'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMerchantWithGoogleAct target = this.target;
    // Unbinding twice throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    // After this the activity no longer holds the list or the field.
    target.rvList = null;
  }
}
