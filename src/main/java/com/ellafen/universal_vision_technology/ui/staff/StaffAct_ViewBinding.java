/*
 * Binds StaffAct's ten view fields by id from a source view and clears them on unbind. Unbinding
 * twice throws IllegalStateException.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class StaffAct_ViewBinding implements Unbinder {
  private StaffAct target;

  @UiThread
  public StaffAct_ViewBinding(StaffAct target) {
    // Searches from the activity window's decor view, so the views must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAct_ViewBinding(StaffAct target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has a different type. The layout therefore
    // has to hold the list, the add and delete buttons and bars, the refresh layout, the empty
    // container and the red spot.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddStaff = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAddStaff'", TextView.class);
    target.tvDelStaff = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDelStaff'", TextView.class);
    target.tvConfirmDelStaff = Utils.findRequiredViewAsType(source, R.id.tv_del1, "field 'tvConfirmDelStaff'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'addLayout'", LinearLayout.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'delLayout'", LinearLayout.class);
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrClassicRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.redSpot = Utils.findRequiredViewAsType(source, R.id.iv_red_spot, "field 'redSpot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail the check above.
    this.target = null;

    // After this, the activity must not touch these fields.
    target.recyclerView = null;
    target.tvAddStaff = null;
    target.tvDelStaff = null;
    target.tvConfirmDelStaff = null;
    target.tvReturn = null;
    target.addLayout = null;
    target.delLayout = null;
    target.ptr_layout = null;
    target.llEmpty = null;
    target.redSpot = null;
  }
}
