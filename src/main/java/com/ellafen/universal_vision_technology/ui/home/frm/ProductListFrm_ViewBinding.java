/*
 * Connects ProductListFrm to its inflated view. The constructor looks up the RecyclerView by id
 * and stores it in the fragment's field, and unbind clears it.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ProductListFrm_ViewBinding implements Unbinder {
  private ProductListFrm target;

  @UiThread
  public ProductListFrm_ViewBinding(ProductListFrm target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFrm target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
