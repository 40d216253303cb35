/*
 * Binds MerchantLocationAct's rvList field by looking it up through R.id.rvList in the view tree,
 * and releases it on unbind.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class MerchantLocationAct_ViewBinding implements Unbinder {
  private MerchantLocationAct target;

  @UiThread
  public MerchantLocationAct_ViewBinding(MerchantLocationAct target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantLocationAct_ViewBinding(MerchantLocationAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantLocationAct target = this.target;
    // target is cleared before the field, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
