/*
 * Connects ContactsFragment's fields to views in its inflated layout and sends taps on the three
 * cards to the fragment's OnClick, then reverses both steps in unbind. Each lookup is required, so
 * a layout without one of these ids fails at bind time and does not leave a null field. The three
 * card views are also kept in fields of this class. That way unbind can still detach their
 * listeners after it has cleared the fragment's fields.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View cvMyServiceView;

  private View cvMyAlongView;

  private View cvMySaleView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    target.tvCenterLevel = Utils.findRequiredViewAsType(source, R.id.tvCenterLevel, "field 'tvCenterLevel'", TextView.class);
    target.tvMyAlong = Utils.findRequiredViewAsType(source, R.id.tvMyAlong, "field 'tvMyAlong'", TextView.class);
    View view;
    // One lookup gives both the field and the click target; the same view object is stored, cast,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.cvMyService, "field 'cvMyService' and method 'OnClick'");
    target.cvMyService = Utils.castView(view, R.id.cvMyService, "field 'cvMyService'", CardView.class);
    cvMyServiceView = view;
    // A debouncing listener, so a burst of taps on one card reaches OnClick as a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvMyAlong, "field 'cvMyAlong' and method 'OnClick'");
    target.cvMyAlong = Utils.castView(view, R.id.cvMyAlong, "field 'cvMyAlong'", CardView.class);
    cvMyAlongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The mysalecardview id is bound to the field cvMySale, not to a field named after the id.
    view = Utils.findRequiredView(source, R.id.mysalecardview, "field 'cvMySale' and method 'OnClick'");
    target.cvMySale = Utils.castView(view, R.id.mysalecardview, "field 'cvMySale'", CardView.class);
    cvMySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.conmysale = Utils.findRequiredViewAsType(source, R.id.conmysale, "field 'conmysale'", ImageView.class);
    target.tvMySale = Utils.findRequiredViewAsType(source, R.id.tvMySale, "field 'tvMySale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterLevel = null;
    target.tvMyAlong = null;
    target.cvMyService = null;
    target.cvMyAlong = null;
    target.cvMySale = null;
    target.conmysale = null;
    target.tvMySale = null;

    // Listeners are removed through this class's own references, because the fragment's card
    // fields were set to null just above.
    cvMyServiceView.setOnClickListener(null);
    cvMyServiceView = null;
    cvMyAlongView.setOnClickListener(null);
    cvMyAlongView = null;
    cvMySaleView.setOnClickListener(null);
    cvMySaleView = null;
  }
}
