/*
 * Looks up the eight header views of IdentifyHomeAct by id and assigns them to its fields, then
 * clears the same fields on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class IdentifyHomeAct_ViewBinding implements Unbinder {
  private IdentifyHomeAct target;

  @UiThread
  public IdentifyHomeAct_ViewBinding(IdentifyHomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyHomeAct_ViewBinding(IdentifyHomeAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all eight views; rl_input and rl_upload go to the inputIcon and uploadIcon fields.
    target.tvInputIcon = Utils.findRequiredViewAsType(source, R.id.tvInputIcon, "field 'tvInputIcon'", TextView.class);
    target.tvInputTxt = Utils.findRequiredViewAsType(source, R.id.tvInputTxt, "field 'tvInputTxt'", TextView.class);
    target.tvUploadTxt = Utils.findRequiredViewAsType(source, R.id.tvUploadTxt, "field 'tvUploadTxt'", TextView.class);
    target.tvUploadIcon = Utils.findRequiredViewAsType(source, R.id.tvUploadIcon, "field 'tvUploadIcon'", TextView.class);
    target.tvCommitIcon = Utils.findRequiredViewAsType(source, R.id.tvCommitIcon, "field 'tvCommitIcon'", TextView.class);
    target.inputIcon = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'inputIcon'", RelativeLayout.class);
    target.uploadIcon = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'uploadIcon'", RelativeLayout.class);
    target.tvCommitTxt = Utils.findRequiredViewAsType(source, R.id.tvCommitTxt, "field 'tvCommitTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyHomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw the IllegalStateException
    // above.
    this.target = null;

    target.tvInputIcon = null;
    target.tvInputTxt = null;
    target.tvUploadTxt = null;
    target.tvUploadIcon = null;
    target.tvCommitIcon = null;
    target.inputIcon = null;
    target.uploadIcon = null;
    target.tvCommitTxt = null;
  }
}
