/*
 * Binds GuidePageAct's pager, labels, cards and guide_tab array from a root view, and wires both
 * labels to the activity's onClick. unbind clears the view fields and the two click listeners. The
 * label views are kept in fields so their listeners can be removed later.
 */
package com.ellafen.universal_vision_technology.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.NoScrollViewPager;
import com.ellafen.universal_vision_technology.R;

public class GuidePageAct_ViewBinding implements Unbinder {
  private GuidePageAct target;

  private View tgClickView;

  private View tyClickView;

  @UiThread
  public GuidePageAct_ViewBinding(GuidePageAct target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageAct_ViewBinding(final GuidePageAct target, View source) {
    this.target = target;

    // The findRequired helpers throw with the quoted description if a view is missing or has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_icon, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tg, "field 'tv_tg' and method 'onClick'");
    target.tv_tg = Utils.castView(view, R.id.tv_tg, "field 'tv_tg'", TextView.class);
    tgClickView = view;
    // A debouncing listener ignores further clicks until the pending one has run, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ty, "field 'tv_ty' and method 'onClick'");
    target.tv_ty = Utils.castView(view, R.id.tv_ty, "field 'tv_ty'", TextView.class);
    tyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cv_one = Utils.findRequiredViewAsType(source, R.id.cv_one, "field 'cv_one'", CardView.class);
    target.cv_two = Utils.findRequiredViewAsType(source, R.id.cv_two, "field 'cv_two'", CardView.class);
    target.cv_there = Utils.findRequiredViewAsType(source, R.id.cv_there, "field 'cv_there'", CardView.class);
    Context context = source.getContext();
    // The string array is read directly from resources, and unbind leaves it set.
    target.guide_tab = context.getResources().getStringArray(R.array.guide_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_tg = null;
    target.tv_ty = null;
    target.cv_one = null;
    target.cv_two = null;
    target.cv_there = null;

    // Removing the listeners stops the label views from calling into the target after unbind.
    tgClickView.setOnClickListener(null);
    tgClickView = null;
    tyClickView.setOnClickListener(null);
    tyClickView = null;
  }
}
