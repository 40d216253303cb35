/*
 * Binds the scan type list to its field and clears it on unbind; a second unbind throws.
 */
package com.ellafen.universal_vision_technology.ui.scan;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

/**
 * Binds the scan type list of ScanTypeSelectActivity.
 */
public class ScanTypeSelectActivity_ViewBinding implements Unbinder {
  private ScanTypeSelectActivity target;

  @UiThread
  public ScanTypeSelectActivity_ViewBinding(ScanTypeSelectActivity target) {
    // The one-argument form looks the list up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTypeSelectActivity_ViewBinding(ScanTypeSelectActivity target, View source) {
    this.target = target;

    // Throws at bind time if lvScanType is missing or not a ListView.
    target.lvScanType = Utils.findRequiredViewAsType(source, R.id.lvScanType, "field 'lvScanType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTypeSelectActivity target = this.target;
    // Guards against a second unbind, which would otherwise null an already cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvScanType = null;
  }
}
