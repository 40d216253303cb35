/*
 * Binds the views of LoginAct's layout into the activity's fields and routes taps on twelve of
 * them to LoginAct.onClick. The constructor looks up each view under a root view, stores it on the
 * target and, for clickable views, also keeps the View in a private field and attaches a
 * debouncing listener. unbind() reverses this: it clears every target field, detaches each
 * listener and drops the kept views. It must be called once per binding; a second call throws.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null means unbind() has already run, which is how a repeated unbind
   * is detected.
   */
  private LoginAct target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind() can still reach it to
   * remove the listener after the target's fields are nulled.
   */
  private View viewIvAgree;

  private View viewTvPhoneLogin;

  private View viewTvAccountLogin;

  private View viewTvSendCode;

  private View viewTvLogin;

  private View viewTvRememberPwd;

  private View viewIvPwd;

  private View viewTvForgetPwd;

  private View viewTvRegisterNow;

  private View viewFlWxLogin;

  private View viewIvClose;

  private View viewFlPaypalLogin;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description is used in that error message.
    target.llAccountView = Utils.findRequiredViewAsType(source, R.id.llAccountView, "field 'llAccountView'", LinearLayout.class);
    target.llPhoneView = Utils.findRequiredViewAsType(source, R.id.llPhoneView, "field 'llPhoneView'", LinearLayout.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    // Clickable views are found first as plain Views and then cast. The same instance therefore
    // gets the listener, lands on the target field and is kept for unbind().
    viewIvAgree = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(viewIvAgree, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onClick only once. Every listener here forwards to the single
    // target.onClick, which tells views apart by id.
    viewIvAgree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvPhoneLogin = Utils.findRequiredView(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin' and method 'onClick'");
    target.tvPhoneLogin = Utils.castView(viewTvPhoneLogin, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    viewTvPhoneLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvAccountLogin = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onClick'");
    target.tvAccountLogin = Utils.castView(viewTvAccountLogin, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    viewTvAccountLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is tvCode but the target field is tvSendCode; a change to either name must
    // keep this pairing.
    viewTvSendCode = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(viewTvSendCode, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    viewTvSendCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvLogin = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(viewTvLogin, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    viewTvLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvRememberPwd = Utils.findRequiredView(source, R.id.tvRememberPwd, "field 'tvRememberPwd' and method 'onClick'");
    target.tvRememberPwd = Utils.castView(viewTvRememberPwd, R.id.tvRememberPwd, "field 'tvRememberPwd'", TextView.class);
    viewTvRememberPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    viewIvPwd = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(viewIvPwd, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    viewTvForgetPwd = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(viewTvForgetPwd, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tvNoAccount, "field 'tvNoAccount'", TextView.class);
    viewTvRegisterNow = Utils.findRequiredView(source, R.id.tvRegisterNow, "field 'tvRegisterNow' and method 'onClick'");
    target.tvRegisterNow = Utils.castView(viewTvRegisterNow, R.id.tvRegisterNow, "field 'tvRegisterNow'", TextView.class);
    viewTvRegisterNow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tvOtherLogin, "field 'tvOtherLogin'", TextView.class);
    // The close button and the two third-party login frames get only a click listener; the
    // activity has no field for them, so nothing is set on the target.
    viewIvClose = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewFlWxLogin = Utils.findRequiredView(source, R.id.flWxLogin, "method 'onClick'");
    viewFlWxLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewFlPaypalLogin = Utils.findRequiredView(source, R.id.flPaypalLogin, "method 'onClick'");
    viewFlPaypalLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // A second call fails fast here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so even a partial teardown leaves it
    // marked as unbound.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected once the activity is
    // done with it.
    target.llAccountView = null;
    target.llPhoneView = null;
    target.tvAgree = null;
    target.ivAgree = null;
    target.tvPhoneLogin = null;
    target.tvAccountLogin = null;
    target.tvSendCode = null;
    target.tvLogin = null;
    target.tvRememberPwd = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etPhoneCode = null;
    target.etAccount = null;
    target.ivPwd = null;
    target.line4 = null;
    target.tvForgetPwd = null;
    target.tvNoAccount = null;
    target.tvRegisterNow = null;
    target.tvOtherLogin = null;

    // Each anonymous listener captures the target activity. Detaching them keeps the views from
    // holding the activity alive.
    viewIvAgree.setOnClickListener(null);
    viewIvAgree = null;
    viewTvPhoneLogin.setOnClickListener(null);
    viewTvPhoneLogin = null;
    viewTvAccountLogin.setOnClickListener(null);
    viewTvAccountLogin = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRememberPwd.setOnClickListener(null);
    viewTvRememberPwd = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvRegisterNow.setOnClickListener(null);
    viewTvRegisterNow = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewFlWxLogin.setOnClickListener(null);
    viewFlWxLogin = null;
    viewFlPaypalLogin.setOnClickListener(null);
    viewFlPaypalLogin = null;
  }
}
