/*
 * Binds SuccessIdentifyFrm to its layout by finding the required tvFinish view and forwarding its
 * debounced clicks to the fragment's onClick. The view is kept so unbind can detach the listener.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class SuccessIdentifyFrm_ViewBinding implements Unbinder {
  private SuccessIdentifyFrm target;

  private View viewFinish;

  @UiThread
  public SuccessIdentifyFrm_ViewBinding(final SuccessIdentifyFrm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind may run only once, because the nulled target makes a second call throw. Removing the
    // listener stops the view from holding the fragment.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
