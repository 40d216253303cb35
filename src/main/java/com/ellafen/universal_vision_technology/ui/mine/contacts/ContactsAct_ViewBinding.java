/*
 * Connects ContactsAct to its layout by looking up two text views and three cards by id, storing
 * them in the activity's fields and routing taps on the cards to ContactsAct.OnClick. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view. unbind reverses this work and may be called only once.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ContactsAct_ViewBinding implements Unbinder {
  private ContactsAct target;

  /**
   * The card views are kept here as well as in the activity so unbind can still detach their
   * listeners after the activity fields are cleared.
   */
  private View myServiceView;

  private View myAlongView;

  private View mySaleView;

  @UiThread
  public ContactsAct_ViewBinding(ContactsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsAct_ViewBinding(final ContactsAct target, View source) {
    this.target = target;

    View view;
    target.tvCenterLevel = Utils.findRequiredViewAsType(source, R.id.tvCenterLevel, "field 'tvCenterLevel'", TextView.class);
    target.tvMyAlong = Utils.findRequiredViewAsType(source, R.id.tvMyAlong, "field 'tvMyAlong'", TextView.class);
    // If the id is absent from the layout, the lookup fails with an error that quotes this
    // description of the field and method.
    view = Utils.findRequiredView(source, R.id.cvMyService, "field 'cvMyService' and method 'OnClick'");
    target.cvMyService = Utils.castView(view, R.id.cvMyService, "field 'cvMyService'", CardView.class);
    myServiceView = view;
    // The debouncing listener ignores further taps until its re-enable step has run on the main
    // thread, so a fast double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvMyAlong, "field 'cvMyAlong' and method 'OnClick'");
    target.cvMyAlong = Utils.castView(view, R.id.cvMyAlong, "field 'cvMyAlong'", CardView.class);
    myAlongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysalecardview, "field 'cvMySale' and method 'OnClick'");
    target.cvMySale = Utils.castView(view, R.id.mysalecardview, "field 'cvMySale'", CardView.class);
    mySaleView = view;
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
    ContactsAct target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterLevel = null;
    target.tvMyAlong = null;
    target.cvMyService = null;
    target.cvMyAlong = null;
    target.cvMySale = null;

    myServiceView.setOnClickListener(null);
    myServiceView = null;
    myAlongView.setOnClickListener(null);
    myAlongView = null;
    mySaleView.setOnClickListener(null);
    mySaleView = null;
  }
}
