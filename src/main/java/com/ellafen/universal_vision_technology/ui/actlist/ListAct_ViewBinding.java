/*
 * Connects ListAct's two view fields to views found by id inside a source view and clears them
 * again on unbind. Binding and unbinding are a one-shot pair: a second unbind throws.
 */
package com.ellafen.universal_vision_technology.ui.actlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class ListAct_ViewBinding implements Unbinder {
    private ListAct target;

     @UiThread
     public ListAct_ViewBinding(ListAct target) {
         // With no explicit source, the activity's window decor view is searched, so the content
         // layout must already be set when this runs.
         this(target, target.getWindow().getDecorView());
     }

     @UiThread
     public ListAct_ViewBinding(ListAct target, View source) {
         this.target = target;
 
         // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
         // the quoted string names the field in that failure message.
         target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'", PtrClassicRefreshLayout.class);
         target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
     }

     @Override
     @CallSuper
     public void unbind() {
         ListAct target = this.target;
         // target doubles as the bound flag: clearing it first makes a repeated unbind throw
         // instead of nulling the fields a second time.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;
 
         target.ptrFrameLayout = null;
         target.recyclerView = null;
     }
}
