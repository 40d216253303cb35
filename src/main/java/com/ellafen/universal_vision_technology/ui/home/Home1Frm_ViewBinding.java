/*
 * ButterKnife binding that, when constructed, looks up the fragment's views by id and stores them
 * in its package-visible fields. It also wires four click targets to Home1Frm.onClick through
 * DebouncingOnClickListener. The clickable views are kept in this binding's own fields so unbind
 * can detach their listeners. unbind clears both the fragment's view fields and those listeners; a
 * second call throws IllegalStateException.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class Home1Frm_ViewBinding implements Unbinder {
    private Home1Frm target;

    private View llSearchView;
    private View rlMsgView;
    private View ivScanView;
    private View customView;

    @UiThread
    public Home1Frm_ViewBinding(final Home1Frm target, View source) {
        this.target = target;

        target.llHomeTop = Utils.findRequiredViewAsType(source, R.id.llHomeTop, "field 'llHomeTop'", LinearLayout.class);
        View view;
        // llSearch is both a bound field and a click target, so it is found once, cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'", PtrClassicRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.redd = Utils.findRequiredViewAsType(source, R.id.tvMsgPot, "field 'redd'", TextView.class);
        // rlMsg, ivScan and custom only carry clicks and are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.rlMsg, "method 'onClick'");
        rlMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom, "method 'onClick'");
        customView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a repeat call fails at once with
        // IllegalStateException.
        Home1Frm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHomeTop = null;
        target.llSearch = null;
        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.relativeLayout = null;
        target.redd = null;

        // Removing the listeners means the views no longer reference the fragment after unbinding.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        rlMsgView.setOnClickListener(null);
        rlMsgView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        customView.setOnClickListener(null);
        customView = null;
    }
}
