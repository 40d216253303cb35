/*
 * Binds HomeAct's tab bar and floating window fields to their layout views, and clears them again
 * on unbind.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.utils.FloatingWindow;

public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    HomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeTab = null;
    target.rlService = null;
  }

  @UiThread
  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    // A required lookup: if the view is missing or has the wrong type, the binding fails here
    // instead of leaving the field null.
    target.llHomeTab = Utils.findRequiredViewAsType(source, R.id.llHomeTab, "field 'llHomeTab'", LinearLayout.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.floating, "field 'rlService'", FloatingWindow.class);
  }
}
