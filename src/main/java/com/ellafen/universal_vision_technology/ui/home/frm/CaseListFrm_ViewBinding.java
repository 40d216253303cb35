/*
 * Connects CaseListFrm to its inflated view. The constructor looks up the RecyclerView by id and
 * stores it in the fragment's field, and unbind clears it.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class CaseListFrm_ViewBinding implements Unbinder {
  private CaseListFrm target;

  @UiThread
  public CaseListFrm_ViewBinding(CaseListFrm target, View source) {
    this.target = target;

    target.rvCaseList = Utils.findRequiredViewAsType(source, R.id.rvCaseList, "field 'rvCaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseListFrm target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCaseList = null;
  }
}
