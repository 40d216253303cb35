/*
 * Binds AuthInfoFragment's list and save button from the fragment's root view and sends save
 * clicks, debounced, to the fragment's onClick. unbind nulls both fields and removes the listener,
 * and a second call throws.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class AuthInfoFragment_ViewBinding implements Unbinder {
  private AuthInfoFragment target;

  private View saveButtonView;

  /**
   * Takes the root view explicitly; the lookups throw if either id is missing from it.
   */
  @UiThread
  public AuthInfoFragment_ViewBinding(AuthInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_auth_info, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.tv_save, "field 'saveButton'", TextView.class);
    saveButtonView = view;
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
    AuthInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so calling unbind twice throws instead of clearing twice.
    this.target = null;

    target.recyclerView = null;
    target.saveButton = null;

    // Removing the listener stops the view from keeping the fragment reachable after unbind.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
