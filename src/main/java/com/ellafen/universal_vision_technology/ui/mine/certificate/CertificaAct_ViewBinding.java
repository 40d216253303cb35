/*
 * Binds CertificaAct's navigation field to the ll_navigation view and clears it again on unbind.
 * The lookup fails at bind time if the layout lacks that id.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class CertificaAct_ViewBinding implements Unbinder {
  private CertificaAct target;

  @UiThread
  public CertificaAct_ViewBinding(CertificaAct target) {
    // With no root given, it searches the whole window from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificaAct_ViewBinding(CertificaAct target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'navigation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificaAct target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
  }
}
