/*
 * Fills ProductAct's refresh layout and list fields from the layout by id, failing with an error
 * naming the field if either one is missing. The one-argument form searches the window's decor
 * view. unbind clears both fields and throws if it runs a second time.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class ProductAct_ViewBinding implements Unbinder {
  private ProductAct target;

  @UiThread
  public ProductAct_ViewBinding(ProductAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAct_ViewBinding(ProductAct target, View source) {
    this.target = target;

    // The view at this id must be a PtrClassicRefreshLayout, or the typed lookup fails.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'", PtrClassicRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
