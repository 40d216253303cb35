/*
 * ButterKnife binding for ProductDetAct. The constructor finds the refresh layout and the
 * RecyclerView by id under a root view and writes them into the activity's package-private fields,
 * and unbind clears them again.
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

public class ProductDetAct_ViewBinding  implements Unbinder {
  private ProductDetAct target;

  @UiThread
  public ProductDetAct_ViewBinding(ProductDetAct target) {
    // Uses the window's decor view as root, so it must run after the content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetAct_ViewBinding(ProductDetAct target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'", PtrClassicRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetAct target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the bound views after unbinding.
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
