/*
 * Connects BindAccountAct to its layout: looks up each annotated view, stores it in the activity's
 * field, and routes clicks on the six clickable views to the activity's single onClick. The
 * clickable views are also kept in fields here so unbind can remove their listeners. unbind then
 * clears both these fields and the activity's view fields.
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

public class BindAccountAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BindAccountAct target;

  private View tvPhoneLoginView;

  private View tvCodeView;

  private View tvAccountLoginView;

  private View tvBindView;

  private View ivPwdView;

  /**
   * The close icon has no field on the activity, so this is the only reference kept for it.
   */
  private View ivCloseView;

  @UiThread
  public BindAccountAct_ViewBinding(BindAccountAct target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountAct_ViewBinding(final BindAccountAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has the wrong type.
    target.llAccountView = Utils.findRequiredViewAsType(source, R.id.llAccountView, "field 'llAccountView'", LinearLayout.class);
    target.llPhoneView = Utils.findRequiredViewAsType(source, R.id.llPhoneView, "field 'llPhoneView'", LinearLayout.class);
    // Each clickable view is looked up once, cast into the activity's field and remembered here.
    // It then gets a debouncing listener that forwards to onClick and drops a second click
    // arriving before the listener resets.
    view = Utils.findRequiredView(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin' and method 'onClick'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onClick'");
    target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    ivPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached for the close icon, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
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
    BindAccountAct target = this.target;
    // A second call throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccountView = null;
    target.llPhoneView = null;
    target.tvPhoneLogin = null;
    target.tvAccountLogin = null;
    target.tvSendCode = null;
    target.tvBind = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etPhoneCode = null;
    target.etAccount = null;
    target.ivPwd = null;

    // Removing each listener stops clicks from reaching the activity after unbinding.
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
