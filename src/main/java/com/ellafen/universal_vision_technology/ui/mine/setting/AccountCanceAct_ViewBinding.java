/*
 * Links AccountCanceAct's content field to its TextView and sends clicks on the continue-logout
 * view to the activity's OnClick. unbind clears the field and detaches the listener, and it may
 * run only once.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class AccountCanceAct_ViewBinding implements Unbinder {
  private AccountCanceAct target;

  private View continueLogoutView;

  @UiThread
  public AccountCanceAct_ViewBinding(AccountCanceAct target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCanceAct_ViewBinding(final AccountCanceAct target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContinueLogout, "method 'OnClick'");
    // Kept so unbind can remove the listener later.
    continueLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCanceAct target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    continueLogoutView.setOnClickListener(null);
    continueLogoutView = null;
  }
}
