/*
 * Links QRcodeActivity's image_ewm field to the ImageView with that id, looked up under the
 * window's decor view unless another root is given, and clears the field again on unbind.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target, View source) {
    this.target = target;

    target.image_ewm = Utils.findRequiredViewAsType(source, R.id.image_ewm, "field 'image_ewm'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QRcodeActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_ewm = null;
  }
}
