/*
 * Binds MoreFunctionAct's two list fields to views looked up by id, and clears them on unbind. The
 * one-argument constructor uses the activity's decor view as the root for both lookups.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class MoreFunctionAct_ViewBinding implements Unbinder {
  private MoreFunctionAct target;

  @UiThread
  public MoreFunctionAct_ViewBinding(MoreFunctionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFunctionAct_ViewBinding(MoreFunctionAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // RecyclerView.
    target.rvMyFunction = Utils.findRequiredViewAsType(source, R.id.rvMyFunction, "field 'rvMyFunction'", RecyclerView.class);
    target.rvAllFunction = Utils.findRequiredViewAsType(source, R.id.rvAllFunction, "field 'rvAllFunction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFunctionAct target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyFunction = null;
    target.rvAllFunction = null;
  }
}
