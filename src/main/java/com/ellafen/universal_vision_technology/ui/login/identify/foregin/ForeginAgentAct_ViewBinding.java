/*
 * Binds ForeginAgentAct's four option views to its fields and sends clicks on them, and on tvNext,
 * to the activity's onClick through debouncing listeners. The views are also kept in this object's
 * own fields so that unbind can detach every listener and clear the activity's references a single
 * time. After that the binding cannot be used again.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.foregin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ForeginAgentAct_ViewBinding implements Unbinder {
  private ForeginAgentAct target;

  private View ivOneView;

  private View tvOneView;

  private View ivTwoView;

  private View tvTwoView;

  private View nextView;

  @UiThread
  public ForeginAgentAct_ViewBinding(ForeginAgentAct target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeginAgentAct_ViewBinding(final ForeginAgentAct target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout lacks this id, and the cast check
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivOne, "field 'ivOne' and method 'onClick'");
    target.ivOne = Utils.castView(view, R.id.ivOne, "field 'ivOne'", ImageView.class);
    ivOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onClick'");
    target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwo, "field 'ivTwo' and method 'onClick'");
    target.ivTwo = Utils.castView(view, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    ivTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = Utils.castView(view, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNext is wired only for clicks, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    nextView = view;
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
    ForeginAgentAct target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.tvOne = null;
    target.ivTwo = null;
    target.tvTwo = null;

    // Removing the listeners drops the anonymous classes that hold the activity as their target.
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    ivTwoView.setOnClickListener(null);
    ivTwoView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
