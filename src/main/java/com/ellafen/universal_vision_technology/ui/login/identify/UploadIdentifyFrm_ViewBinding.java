/*
 * Connects UploadIdentifyFrm's annotated fields to views found under a source view and forwards
 * taps on the four image slots and the commit button to its onClick. The constructor looks up each
 * required view and keeps the clickable ones, so unbind can detach their listeners later. unbind
 * nulls the fragment's view fields and removes those listeners, and it may run once only.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class UploadIdentifyFrm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private UploadIdentifyFrm target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners after the
   * target fields are cleared.
   */
  private View viewIvIdCardFront;

  private View viewIvIdCardRear;

  private View viewIvyyzz;

  private View viewIvkhzz;

  private View viewTvCommit;

  @UiThread
  public UploadIdentifyFrm_ViewBinding(final UploadIdentifyFrm target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent under source or the view
    // is not of the requested class.
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tvOpening, "field 'tvOpening'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onClick'");
    target.ivIdCardFront = Utils.castView(view, R.id.ivIdCardFront, "field 'ivIdCardFront'", ImageView.class);
    viewIvIdCardFront = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before passing the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCardRear, "field 'ivIdCardRear' and method 'onClick'");
    target.ivIdCardRear = Utils.castView(view, R.id.ivIdCardRear, "field 'ivIdCardRear'", ImageView.class);
    viewIvIdCardRear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOpening = Utils.findRequiredViewAsType(source, R.id.llOpening, "field 'llOpening'", LinearLayout.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.llIdCard, "field 'llIdCard'", LinearLayout.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_del1 = Utils.findRequiredViewAsType(source, R.id.iv_del1, "field 'iv_del1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivyyzz, "field 'ivyyzz' and method 'onClick'");
    target.ivyyzz = Utils.castView(view, R.id.ivyyzz, "field 'ivyyzz'", ImageView.class);
    viewIvyyzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivkhzz, "field 'ivkhzz' and method 'onClick'");
    target.ivkhzz = Utils.castView(view, R.id.ivkhzz, "field 'ivkhzz'", ImageView.class);
    viewIvkhzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFillFlag = Utils.findRequiredViewAsType(source, R.id.tv_fill_flag, "field 'tvFillFlag'", TextView.class);
    // The commit button is bound only for its click, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The view fields are nulled first, then the
   * listeners are removed so the anonymous classes holding target are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadIdentifyFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdCard = null;
    target.tvOpening = null;
    target.ivIdCardFront = null;
    target.ivIdCardRear = null;
    target.llOpening = null;
    target.llIdCard = null;
    target.iv_del = null;
    target.iv_del1 = null;
    target.ivyyzz = null;
    target.ivkhzz = null;
    target.tvFillFlag = null;

    viewIvIdCardFront.setOnClickListener(null);
    viewIvIdCardFront = null;
    viewIvIdCardRear.setOnClickListener(null);
    viewIvIdCardRear = null;
    viewIvyyzz.setOnClickListener(null);
    viewIvyyzz = null;
    viewIvkhzz.setOnClickListener(null);
    viewIvkhzz = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
