/*
 * Binds ServiceFragment's navigate strip to its field and clears it again in unbind. The lookup is
 * required, so a layout without that id fails at bind time.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.navigate = Utils.findRequiredViewAsType(source, R.id.navigate, "field 'navigate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate = null;
  }
}
