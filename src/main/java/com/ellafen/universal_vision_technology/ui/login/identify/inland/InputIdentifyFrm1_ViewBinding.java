/*
 * Binds the rvIdentify RecyclerView of InputIdentifyFrm1 from a given root view and clears it on
 * unbind.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class InputIdentifyFrm1_ViewBinding implements Unbinder {
  private InputIdentifyFrm1 target;

  @UiThread
  public InputIdentifyFrm1_ViewBinding(InputIdentifyFrm1 target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view is not a
    // RecyclerView.
    target.rvIdentify = Utils.findRequiredViewAsType(source, R.id.rvIdentify, "field 'rvIdentify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputIdentifyFrm1 target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIdentify = null;
  }
}
