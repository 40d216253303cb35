/*
 * ButterKnife binding that fills FrmlistFrm's refresh layout and RecyclerView fields from the
 * given root view when it is constructed, and clears them on unbind. Each lookup throws if the id
 * is absent or the view has a different type. Unbinding works only once: the target is nulled
 * first, so a second call throws IllegalStateException.
 */
package com.ellafen.universal_vision_technology.ui.frmlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class FrmlistFrm_ViewBinding implements Unbinder {
    private FrmlistFrm target;

    @UiThread
    public FrmlistFrm_ViewBinding(FrmlistFrm target, View source) {
        this.target = target;

        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'", PtrClassicRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrmlistFrm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.recyclerView = null;
    }
}
