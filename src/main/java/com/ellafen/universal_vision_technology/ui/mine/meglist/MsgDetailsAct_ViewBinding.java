/*
 * Assigns MsgDetailsAct's recyclerView and mChatLayout from the layout and clears them again in
 * unbind. Unlike MesgListAct's binding, it wires no click listeners.
 */
package com.ellafen.universal_vision_technology.ui.mine.meglist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class MsgDetailsAct_ViewBinding implements Unbinder {
  private MsgDetailsAct target;

  @UiThread
  public MsgDetailsAct_ViewBinding(MsgDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailsAct_ViewBinding(MsgDetailsAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailsAct target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mChatLayout = null;
  }
}
