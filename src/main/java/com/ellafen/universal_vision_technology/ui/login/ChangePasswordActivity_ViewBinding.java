/*
 * Connects ChangePasswordActivity to its layout: binds the three text inputs and four clickable
 * views into the activity's fields. Clicks on the code button, the confirm button and both eye
 * icons are forwarded to the activity's onClick. The phone input is not bound here, since the
 * activity looks it up itself, and unbind reverses all of this.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared, and a second unbind
   * throws.
   */
  private ChangePasswordActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View tvCodeView;

  private View tvRegisterView;

  private View ivPwdView;

  private View ivPwdAgainView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    tvCodeView = view;
    // Each click goes through a debouncing listener that ignores a second click arriving before it
    // resets, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    ivPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwdAgain, "field 'ivPwdAgain' and method 'onClick'");
    target.ivPwdAgain = Utils.castView(view, R.id.ivPwdAgain, "field 'ivPwdAgain'", ImageView.class);
    ivPwdAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Checked before anything is cleared, so the target is nulled exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.ivPwd = null;
    target.ivPwdAgain = null;

    // Detaching the listeners keeps later clicks from reaching the finished activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
    ivPwdAgainView.setOnClickListener(null);
    ivPwdAgainView = null;
  }
}
