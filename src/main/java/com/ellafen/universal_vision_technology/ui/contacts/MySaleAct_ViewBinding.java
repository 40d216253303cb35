/*
 * Finds MySaleAct's recycler, refresh layout and empty-state container by id, assigns them to its
 * fields, and nulls those fields again on unbind. No click listeners are attached, which matches
 * the empty id list on MySaleAct's OnClick.
 */
package com.ellafen.universal_vision_technology.ui.contacts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;

public class MySaleAct_ViewBinding implements Unbinder {
    private MySaleAct target;

     @UiThread
     public MySaleAct_ViewBinding(MySaleAct target) {
         this(target, target.getWindow().getDecorView());
     }

     @UiThread
     public MySaleAct_ViewBinding(MySaleAct target, View source) {
         this.target = target;
 
         // Each lookup fails at bind time if the layout lacks the id or the view is of another
         // class.
         target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
         target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrClassicRefreshLayout.class);
         target.llEmpty=Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
     }

     @Override
     @CallSuper
     public void unbind() {
         MySaleAct target = this.target;
         // target is cleared before the fields, so a second unbind throws instead of repeating the
         // clearing.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;
 
         target.recyclerView = null;
         target. ptr_layout = null;
         target.llEmpty=null;

    }
}
