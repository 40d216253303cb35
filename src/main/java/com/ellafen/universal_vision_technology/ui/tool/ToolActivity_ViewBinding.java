/*
 * Binds ToolActivity's tool field to the view with id tool_recyclerView, searching under the
 * window's decor view when no source view is given; unbind sets that field back to null. unbind
 * works once, and a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.ellafen.universal_vision_technology.ui.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ToolActivity_ViewBinding implements Unbinder {
  private ToolActivity target;

  @UiThread
  public ToolActivity_ViewBinding(ToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolActivity_ViewBinding(ToolActivity target, View source) {
    this.target = target;

    target.tool = Utils.findRequiredViewAsType(source, R.id.tool_recyclerView, "field 'tool'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
  }
}
