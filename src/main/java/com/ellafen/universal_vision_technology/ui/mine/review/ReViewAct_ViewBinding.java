/*
 * Links ReViewAct's annotated fields to views found by id, and routes clicks on the two tab
 * containers and the close button to ReViewAct.OnClick. The constructor looks up each required
 * view, casts it where the field type needs it, and keeps the clickable views so unbind can detach
 * their listeners. unbind clears the target's fields and those listeners, and it may run only
 * once.
 */
package com.ellafen.universal_vision_technology.ui.mine.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ReViewAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private ReViewAct target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View notApprovedView;

  private View approvedView;

  private View closeView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public ReViewAct_ViewBinding(ReViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReViewAct_ViewBinding(final ReViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field in that
    // error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.not_approvedrl, "field 'not_approvedrl' and method 'OnClick'");
    target.not_approvedrl = Utils.castView(view, R.id.not_approvedrl, "field 'not_approvedrl'", RelativeLayout.class);
    notApprovedView = view;
    // The debouncing listener ignores a second click posted before the first is handled, so a
    // double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.not_approvedtv = Utils.findRequiredViewAsType(source, R.id.not_approvedtv, "field 'not_approvedtv'", TextView.class);
    target.not_approvediv = Utils.findRequiredViewAsType(source, R.id.not_approvediv, "field 'not_approvediv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.approvedrl, "field 'approvedrl' and method 'OnClick'");
    target.approvedrl = Utils.castView(view, R.id.approvedrl, "field 'approvedrl'", RelativeLayout.class);
    approvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.approvedtv = Utils.findRequiredViewAsType(source, R.id.approvedtv, "field 'approvedtv'", TextView.class);
    target.approvediv = Utils.findRequiredViewAsType(source, R.id.approvediv, "field 'approvediv'", ImageView.class);
    // The close button has no field, so it is only stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
    closeView = view;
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
    ReViewAct target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that are being torn down.
    target.view = null;
    target.recyclerView = null;
    target.not_approvedrl = null;
    target.not_approvedtv = null;
    target.not_approvediv = null;
    target.approvedrl = null;
    target.approvedtv = null;
    target.approvediv = null;

    // Removing the listeners breaks the link from the views back to the activity.
    notApprovedView.setOnClickListener(null);
    notApprovedView = null;
    approvedView.setOnClickListener(null);
    approvedView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
