/*
 * Connects AccUpAct's annotated fields to the views in its layout and routes clicks on the code,
 * register and password-toggle views to AccUpAct.onClick. The constructor looks each view up by
 * id, casts it to the field's type and keeps the clickable ones so unbind can detach their
 * listeners. unbind then clears every field and may run only once.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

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

public class AccUpAct_ViewBinding implements Unbinder {
  private AccUpAct target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after it has released the target.
   */
  private View viewIvPwd;

  private View viewTvRegister;

  private View viewTvCode;

  @UiThread
  public AccUpAct_ViewBinding(AccUpAct target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccUpAct_ViewBinding(final AccUpAct target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field when the id is absent from the layout or the
    // view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
    viewTvCode = view;
    // Debounced clicks are forwarded to onClick with the tapped view, and onClick switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd = view;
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
    AccUpAct target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ll = null;
    target.etPhoneCode = null;
    target.etPwd = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.ivPwd = null;

    // Detaching listeners keeps later taps from reaching the released activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
  }
}
