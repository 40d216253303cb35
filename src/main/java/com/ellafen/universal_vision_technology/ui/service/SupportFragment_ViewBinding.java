/*
 * Fills SupportFragment's three row fields from its layout and clears them in unbind. Each lookup
 * is required, so a missing id fails at bind time, and no listeners are attached here.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  @UiThread
  public SupportFragment_ViewBinding(SupportFragment target, View source) {
    this.target = target;

    target.robot = Utils.findRequiredViewAsType(source, R.id.robot, "field 'robot'", LinearLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", LinearLayout.class);
    // The ll_itr id fills the field named ITR.
    target.ITR = Utils.findRequiredViewAsType(source, R.id.ll_itr, "field 'ITR'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.robot = null;
    target.feedback = null;
    target.ITR = null;
  }
}
