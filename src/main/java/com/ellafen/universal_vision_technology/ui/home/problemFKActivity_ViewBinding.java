/*
 * Wires problemFKActivity's annotated fields to views in its layout and routes taps on the submit
 * text to its onClick. The constructor looks up each id under the given root and assigns it.
 * unbind clears those fields and the click listener, and calling it a second time throws.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class problemFKActivity_ViewBinding implements Unbinder {
  private problemFKActivity target;

  private View fbTextView;

  @UiThread
  public problemFKActivity_ViewBinding(problemFKActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public problemFKActivity_ViewBinding(final problemFKActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // message names the field.
    target.wtmkRecView = Utils.findRequiredViewAsType(source, R.id.wtmk_rec_view, "field 'wtmkRecView'", RecyclerView.class);
    target.btLayout = Utils.findRequiredViewAsType(source, R.id.bt_layout, "field 'btLayout'", LinearLayout.class);
    target.wtId = Utils.findRequiredViewAsType(source, R.id.wt_id, "field 'wtId'", EditText.class);
    target.jyId = Utils.findRequiredViewAsType(source, R.id.jy_id, "field 'jyId'", EditText.class);
    target.recTpView = Utils.findRequiredViewAsType(source, R.id.rec_tp_view, "field 'recTpView'", RecyclerView.class);
    target.recSpView = Utils.findRequiredViewAsType(source, R.id.rec_sp_view, "field 'recSpView'", RecyclerView.class);
    target.nrLayout = Utils.findRequiredViewAsType(source, R.id.nr_layout, "field 'nrLayout'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // The submit view is kept in fbTextView so unbind can detach its listener after the target
    // reference is cleared.
    view = Utils.findRequiredView(source, R.id.fb_text, "field 'fbText' and method 'onClick'");
    target.fbText = Utils.castView(view, R.id.fb_text, "field 'fbText'", TextView.class);
    fbTextView = view;
    // DebouncingOnClickListener guards against rapid repeated taps before calling the target's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    problemFKActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtmkRecView = null;
    target.btLayout = null;
    target.wtId = null;
    target.jyId = null;
    target.recTpView = null;
    target.recSpView = null;
    target.nrLayout = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.fbText = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    fbTextView.setOnClickListener(null);
    fbTextView = null;
  }
}
