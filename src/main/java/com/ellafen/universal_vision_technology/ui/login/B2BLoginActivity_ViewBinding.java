/*
 * Wires B2BLoginActivity's fields and click handling to its inflated layout. The constructor looks
 * up each view by id, assigns it to the activity's field, and routes clicks on five views to the
 * single onClick method, which tells them apart by id. unbind reverses this by nulling the
 * activity's fields and detaching every listener it attached.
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

public class B2BLoginActivity_ViewBinding implements Unbinder {
  private B2BLoginActivity target;

  private View viewShowPwd;

  private View viewAgree;

  private View viewLogin;

  private View viewRememberPwd;

  private View viewClose;

  @UiThread
  public B2BLoginActivity_ViewBinding(B2BLoginActivity target) {
    // With no explicit root given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public B2BLoginActivity_ViewBinding(final B2BLoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail at bind time if the layout lacks the id or the view has a
    // different type, and the error names the field.
    target.b2bAccount = Utils.findRequiredViewAsType(source, R.id.et_b2b_account, "field 'b2bAccount'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remember_pwd, "field 'rememberPwd' and method 'onClick'");
    target.rememberPwd = Utils.castView(view, R.id.tv_remember_pwd, "field 'rememberPwd'", TextView.class);
    // Each clickable view is kept in its own field so that unbind can remove its listener after
    // the activity's field is cleared.
    viewRememberPwd = view;
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one, before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'showPwd' and method 'onClick'");
    target.showPwd = Utils.castView(view, R.id.iv_pwd, "field 'showPwd'", ImageView.class);
    viewShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'agree' and method 'onClick'");
    target.agree = Utils.castView(view, R.id.iv_agree, "field 'agree'", ImageView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.tv_login, "field 'loginButton'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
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
    B2BLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.b2bAccount = null;
    target.password = null;
    target.rememberPwd = null;
    target.showPwd = null;
    target.agree = null;
    target.tvAgree = null;
    target.loginButton = null;

    // Clearing the listeners means the views no longer hold references back to the activity.
    viewRememberPwd.setOnClickListener(null);
    viewRememberPwd = null;
    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
