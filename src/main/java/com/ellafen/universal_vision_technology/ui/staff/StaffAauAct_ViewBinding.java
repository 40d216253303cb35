/*
 * Binds StaffAauAct's four view fields to views found by id in a source view, and unbind nulls
 * them again. A second unbind throws IllegalStateException.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class StaffAauAct_ViewBinding implements Unbinder {
  private StaffAauAct target;

  @UiThread
  public StaffAauAct_ViewBinding(StaffAauAct target) {
    // Uses the activity window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAauAct_ViewBinding(StaffAauAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etName'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'mobile'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAauAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvAdd = null;
    target.etName = null;
    target.mobile = null;
    target.recyclerView = null;
  }
}
