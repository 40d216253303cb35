/*
 * Binds AccountAct's three row fields and wires clicks on those rows and on the password row to
 * AccountAct.OnClick. The constructor looks up and casts each view, keeping each clickable view so
 * unbind can remove its listener. unbind clears the fields and listeners and throws if called
 * twice.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class AccountAct_ViewBinding implements Unbinder {
  private AccountAct target;

  private View viewPhoneNum;

  private View viewMailbox;

  private View viewCertification;

  /**
   * The password row has no field in AccountAct, so this is the only reference kept to it; unbind
   * detaches its listener through it.
   */
  private View viewPassword;

  @UiThread
  public AccountAct_ViewBinding(AccountAct target) {
    // Looks views up in the window's decor view, which needs the content view already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAct_ViewBinding(final AccountAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field and method when the id is absent; castView
    // fails when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.phonenumrl, "field 'rlPhoneManage' and method 'OnClick'");
    target.rlPhoneManage = Utils.castView(view, R.id.phonenumrl, "field 'rlPhoneManage'", RelativeLayout.class);
    viewPhoneNum = view;
    // Clicks are debounced and passed to OnClick with the tapped view, whose id selects the screen
    // to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mailboxrl, "field 'rlMailManage' and method 'OnClick'");
    target.rlMailManage = Utils.castView(view, R.id.mailboxrl, "field 'rlMailManage'", RelativeLayout.class);
    viewMailbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificationrl, "field 'certificationrl' and method 'OnClick'");
    target.certificationrl = Utils.castView(view, R.id.certificationrl, "field 'certificationrl'", RelativeLayout.class);
    viewCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only a lookup without a cast is done, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.passwordrl, "method 'OnClick'");
    viewPassword = view;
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
    AccountAct target = this.target;
    // target is nulled on the first call, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhoneManage = null;
    target.rlMailManage = null;
    target.certificationrl = null;

    // Clearing listeners stops a tap after unbinding from calling into the released activity.
    viewPhoneNum.setOnClickListener(null);
    viewPhoneNum = null;
    viewMailbox.setOnClickListener(null);
    viewMailbox = null;
    viewCertification.setOnClickListener(null);
    viewCertification = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
  }
}
