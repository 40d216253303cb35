/*
 * Connects MesgListAct to its layout. The constructor fills rvMesg and conversation_layout and
 * gives seven row views a debouncing click listener that calls target.onClick with the tapped
 * view. Each clicked view is kept in a field so unbind can detach its listener and drop the
 * reference. Binding and unbinding run on the UI thread. unbind may run only once per binding,
 * because it clears target and a second call throws.
 */
package com.ellafen.universal_vision_technology.ui.mine.meglist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MesgListAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MesgListAct target;

  /**
   * This and the following view fields exist so unbind can remove the listeners the constructor
   * set.
   */
  private View viewPlLayout;

  private View viewDzLayout;

  private View viewFsLayout;

  private View viewRgxxLayout;

  private View viewGgxxLayout;

  private View viewXtxxLayout;

  private View viewFhId;

  @UiThread
  public MesgListAct_ViewBinding(MesgListAct target) {
    // Searches the whole window from its decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MesgListAct_ViewBinding(final MesgListAct target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException, naming the given field or method text, when the id is
    // missing or the view is of the wrong type, so a layout change fails here rather than as a
    // later null.
    target.rvMesg = Utils.findRequiredViewAsType(source, R.id.rvMesg, "field 'rvMesg'", RecyclerView.class);
    target.conversation_layout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversation_layout'", ConversationLayout.class);
    view = Utils.findRequiredView(source, R.id.pl_layout, "method 'onClick'");
    viewPlLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners lead into the one onClick, which tells the rows apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dz_layout, "method 'onClick'");
    viewDzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_layout, "method 'onClick'");
    viewFsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rgxx_layout, "method 'onClick'");
    viewRgxxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ggxx_layout, "method 'onClick'");
    viewGgxxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xtxx_layout, "method 'onClick'");
    viewXtxxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fh_id, "method 'onClick'");
    viewFhId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MesgListAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so this binding keeps no link to the activity
    // afterwards.
    this.target = null;

    target.rvMesg = null;
    target.conversation_layout = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewPlLayout.setOnClickListener(null);
    viewPlLayout = null;
    viewDzLayout.setOnClickListener(null);
    viewDzLayout = null;
    viewFsLayout.setOnClickListener(null);
    viewFsLayout = null;
    viewRgxxLayout.setOnClickListener(null);
    viewRgxxLayout = null;
    viewGgxxLayout.setOnClickListener(null);
    viewGgxxLayout = null;
    viewXtxxLayout.setOnClickListener(null);
    viewXtxxLayout = null;
    viewFhId.setOnClickListener(null);
    viewFhId = null;
  }
}
