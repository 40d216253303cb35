/*
 * Sends clicks on the password-change and account-cancel views to AccountManagerActivity.onClick.
 * No fields are injected, so unbind only detaches the two listeners. A second unbind throws.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  private View passwordModifyView;

  private View accountLogOffView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The description names the handler method in that error.
    view = Utils.findRequiredView(source, R.id.tv_password_modify, "method 'onClick'");
    passwordModifyView = view;
    // The debouncing listener drops a repeated click posted before the first is handled, so one
    // tap fetches the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_log_off, "method 'onClick'");
    accountLogOffView = view;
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
    // There are no target fields to clear, so the field is checked and nulled directly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from holding the activity.
    passwordModifyView.setOnClickListener(null);
    passwordModifyView = null;
    accountLogOffView.setOnClickListener(null);
    accountLogOffView = null;
  }
}
