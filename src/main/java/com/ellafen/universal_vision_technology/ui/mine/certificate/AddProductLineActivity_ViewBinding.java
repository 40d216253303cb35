/*
 * Connects AddProductLineActivity to its layout. The constructor finds each required view in a
 * root view, stores it in the activity's field and routes clicks on the six clickable views to the
 * activity's onClick. unbind undoes this by nulling the fields and detaching the listeners. It can
 * run once; a second call finds target null and throws.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class AddProductLineActivity_ViewBinding implements Unbinder {
  private AddProductLineActivity target;

  /**
   * The six clickable views are kept here only so unbind can remove their listeners.
   */
  private View authTypeView;
  private View addProductLineView;
  private View idCardFrontView;
  private View idCardRearView;
  private View ivDelView;
  private View ivDel1View;

  /**
   * Uses the window's decor view as the root, so any view in the activity layout can be found.
   */
  @UiThread
  public AddProductLineActivity_ViewBinding(AddProductLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductLineActivity_ViewBinding(final AddProductLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'authType' and method 'onClick'");
    target.authType = Utils.castView(view, R.id.tv_select, "field 'authType'", TextView.class);
    authTypeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled,
    // which guards against double uploads or submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'addProductLine' and method 'onClick'");
    target.addProductLine = Utils.castView(view, R.id.tv_add, "field 'addProductLine'", TextView.class);
    addProductLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and both layout containers have no click handler, so they are looked up and cast in
    // one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base_info, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onClick'");
    target.ivIdCardFront = Utils.castView(view, R.id.ivIdCardFront, "field 'ivIdCardFront'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCardRear, "field 'ivIdCardRear' and method 'onClick'");
    target.ivIdCardRear = Utils.castView(view, R.id.ivIdCardRear, "field 'ivIdCardRear'", ImageView.class);
    idCardRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del1, "field 'iv_del1' and method 'onClick'");
    target.iv_del1 = Utils.castView(view, R.id.iv_del1, "field 'iv_del1'", ImageView.class);
    ivDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardTip = Utils.findRequiredViewAsType(source, R.id.ll_idCard, "field 'cardTip'", LinearLayout.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'upload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductLineActivity target = this.target;
    // target is cleared before the fields so a repeated unbind fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authType = null;
    target.addProductLine = null;
    target.recyclerView = null;
    target.ivIdCardFront = null;
    target.ivIdCardRear = null;
    target.iv_del = null;
    target.iv_del1 = null;
    target.cardTip = null;
    target.upload = null;

    // Each listener is detached before the reference is dropped, so the views no longer hold the
    // activity through it.
    authTypeView.setOnClickListener(null);
    authTypeView = null;
    addProductLineView.setOnClickListener(null);
    addProductLineView = null;
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardRearView.setOnClickListener(null);
    idCardRearView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivDel1View.setOnClickListener(null);
    ivDel1View = null;
  }
}
