/*
 * Binds ProductLineFragment's recycler view and add button, and routes add-button clicks to the
 * fragment's onClick through a debouncing listener. unbind clears both fields and the click
 * listener, and the retained addView reference is what makes clearing that listener possible. Both
 * views are required, so binding fails if the layout lacks either id.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ProductLineFragment_ViewBinding implements Unbinder {
  private ProductLineFragment target;

  private View addView;

  @UiThread
  public ProductLineFragment_ViewBinding(final ProductLineFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_product_line, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A single lookup serves both the add field and the click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.tv_add, "field 'add'", TextView.class);
    addView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not open the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLineFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.add = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous listener.
    addView.setOnClickListener(null);
    addView = null;
  }
}
