/*
 * Binds BindPhoneAct's two inputs and its code and submit views, and sends clicks on the latter
 * two to BindPhoneAct.OnClick. The clickable views are kept so unbind can remove their listeners.
 * unbind clears everything and throws when called a second time.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
  private BindPhoneAct target;

  private View viewTvCode;

  private View viewTvUpdate;

  @UiThread
  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    // Uses the decor view, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, with the field named in the
    // message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'OnClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    viewTvCode = view;
    // The debounced listener passes the tapped view, and OnClick picks send-code or submit by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'OnClick'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAct target = this.target;
    // target is nulled on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPhoneCode = null;
    target.tvSendCode = null;
    target.tvUpdate = null;

    // Removing the listeners keeps later taps from reaching the released activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
