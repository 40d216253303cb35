/*
 * Links ManagePushActivity's btnSwitch field to a Switch and sends clicks on the managePush view
 * to the activity's OnClick. unbind clears the field and the listener, and it may run only once.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ManagePushActivity_ViewBinding implements Unbinder {
  private ManagePushActivity target;

  private View managePushView;

  @UiThread
  public ManagePushActivity_ViewBinding(ManagePushActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagePushActivity_ViewBinding(final ManagePushActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a Switch.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.managePush, "method 'OnClick'");
    managePushView = view;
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
    ManagePushActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;

    // Removing the listener breaks the view's reference back to the activity.
    managePushView.setOnClickListener(null);
    managePushView = null;
  }
}
