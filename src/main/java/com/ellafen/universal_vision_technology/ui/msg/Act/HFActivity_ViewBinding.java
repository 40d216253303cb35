/*
 * Connects HFActivity's four annotated fields to views by id, and sets them back to null on
 * unbind. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class HFActivity_ViewBinding implements Unbinder {
  private HFActivity target;

  @UiThread
  public HFActivity_ViewBinding(HFActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HFActivity_ViewBinding(HFActivity target, View source) {
    this.target = target;

    target.qx_text = Utils.findRequiredViewAsType(source, R.id.qx_text, "field 'qx_text'", TextView.class);
    target.fs = Utils.findRequiredViewAsType(source, R.id.qd_text, "field 'fs'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_id, "field 'content'", EditText.class);
    target.maxNum = Utils.findRequiredViewAsType(source, R.id.max_num, "field 'maxNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HFActivity target = this.target;
    // unbind may run only once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qx_text = null;
    target.fs = null;
    target.content = null;
    target.maxNum = null;
  }
}
