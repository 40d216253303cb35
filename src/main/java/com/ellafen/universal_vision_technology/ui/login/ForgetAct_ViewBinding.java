/*
 * Connects ForgetAct to its layout. The constructor looks up each required view by id, stores it
 * in the activity's fields, and gives the four clickable views a debounced listener that forwards
 * to ForgetAct.onClick. unbind reverses this by clearing the fields and the listeners, and it may
 * run only once.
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

/**
 * Keeps the target and the four clickable views so that unbind can detach their listeners.
 */
public class ForgetAct_ViewBinding implements Unbinder {
  private ForgetAct target;

  private View viewTvCode;

  private View viewTvRegister;

  private View viewIvPwd;

  private View viewIvPwdAgain;

  @UiThread
  public ForgetAct_ViewBinding(ForgetAct target) {
    // Binds against the activity's decor view, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetAct_ViewBinding(final ForgetAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the field when the id is absent or has another
    // type, so a layout mismatch shows up at bind time.
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'etPwdAgain'", EditText.class);
    // tvCode is looked up once and serves as both the field and the click source; the view is also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    viewTvCode = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwdAgain, "field 'ivPwdAgain' and method 'onClick'");
    target.ivPwdAgain = Utils.castView(view, R.id.ivPwdAgain, "field 'ivPwdAgain'", ImageView.class);
    viewIvPwdAgain = view;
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
    ForgetAct target = this.target;
    // this.target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.ivPwd = null;
    target.ivPwdAgain = null;

    // The listeners are removed as well as the fields cleared, so these views no longer reach the
    // activity through them.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
    viewIvPwdAgain.setOnClickListener(null);
    viewIvPwdAgain = null;
  }
}
