/*
 * Binds eight views of the scan screen to its fields and routes the back, flash and album buttons
 * to the activity's onClick. All three share one click listener, so onClick must branch on the
 * clicked view. Unbinding clears the fields and detaches the listeners, and can happen only once.
 */
package com.ellafen.universal_vision_technology.ui.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.CameraIndicator;
import com.ellafen.universal_vision_technology.widget.ViewfinderView;

/**
 * Binds the camera surface, viewfinder, tips, tabs, flash and album views of QRCodeScanActivity;
 * back, flash and album all call onClick.
 */
public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  /**
   * These three are kept so unbind can detach their listeners.
   */
  private View backView;
  private View flashView;
  private View albumView;

  @UiThread
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    target.vv_viewfinder = Utils.findRequiredViewAsType(source, R.id.vv_viewfinder, "field 'vv_viewfinder'", ViewfinderView.class);
    // v_point is bound as a plain View, with no type check.
    target.point = Utils.findRequiredView(source, R.id.v_point, "field 'point'");
    // The same ib_flash view is also found again below as a click source, so it is both a field
    // and a button.
    target.ib_flash = Utils.findRequiredViewAsType(source, R.id.ib_flash, "field 'ib_flash'", ImageButton.class);
    target.rl_flash_bg = Utils.findRequiredViewAsType(source, R.id.rl_flash_bg, "field 'rl_flash_bg'", RelativeLayout.class);
    // The album field is the rl_album container, while clicks come from the separate ib_album
    // view.
    target.album = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'album'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CameraIndicator.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'tips'", TextView.class);
    target.aqc_sv_camera = Utils.findRequiredViewAsType(source, R.id.sv_camera, "field 'aqc_sv_camera'", SurfaceView.class);
    // One debouncing listener serves all three buttons, filtering rapid repeat clicks before they
    // reach target.onClick.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // The description string only appears in the exception message if the view is missing.
    backView = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    backView.setOnClickListener(click);
    flashView = Utils.findRequiredView(source, R.id.ib_flash, "method 'onClick'");
    flashView.setOnClickListener(click);
    albumView = Utils.findRequiredView(source, R.id.ib_album, "method 'onClick'");
    albumView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv_viewfinder = null;
    target.point = null;
    target.ib_flash = null;
    target.rl_flash_bg = null;
    target.album = null;
    target.indicator = null;
    target.tips = null;
    target.aqc_sv_camera = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
