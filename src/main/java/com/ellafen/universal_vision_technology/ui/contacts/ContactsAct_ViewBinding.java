/*
 * Looks up ContactsAct's views by id, assigns them to its fields, and sends clicks on the three
 * cards to target.OnClick through debouncing listeners. The card views are also kept here so that
 * unbind can detach their listeners. unbind clears the target, then the fields, then the
 * listeners, and throws if it is called twice.
 */
package com.ellafen.universal_vision_technology.ui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class ContactsAct_ViewBinding implements Unbinder {
    private ContactsAct target;

    /**
     * Kept separately from the activity's fields because unbind nulls those first and still needs
     * these references to remove the click listeners.
     */
    private View cvMyServiceView;
    private View cvMyAlongView;
    private View cvMySaleView;

    @UiThread
    public ContactsAct_ViewBinding(ContactsAct target) {
         this(target, target.getWindow().getDecorView());
     }

     @UiThread
     public ContactsAct_ViewBinding(final ContactsAct target, View source) {
         this.target = target;
 
         View view;
         target.tvCenterLevel = Utils.findRequiredViewAsType(source, R.id.tvCenterLevel, "field 'tvCenterLevel'", TextView.class);
         target.tvMyAlong = Utils.findRequiredViewAsType(source, R.id.tvMyAlong, "field 'tvMyAlong'", TextView.class);
         // findRequiredView followed by castView is used here instead of findRequiredViewAsType
         // because the untyped view is needed both to fill the typed field and to attach the
         // listener.
         view = Utils.findRequiredView(source, R.id.cvMyService, "field 'cvMyService' and method 'OnClick'");
         target.cvMyService = Utils.castView(view, R.id.cvMyService, "field 'cvMyService'", CardView.class);
         cvMyServiceView = view;
         // DebouncingOnClickListener suppresses clicks that arrive before it re-enables itself on
         // the main thread, so a burst of taps reaches OnClick once. ContactsAct then applies its
         // own rapid-click check as well.
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View clickedView) {
                 target.OnClick(clickedView);
             }
         });
         view = Utils.findRequiredView(source, R.id.cvMyAlong, "field 'cvMyAlong' and method 'OnClick'");
         target.cvMyAlong = Utils.castView(view, R.id.cvMyAlong, "field 'cvMyAlong'", CardView.class);
         cvMyAlongView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View clickedView) {
                 target.OnClick(clickedView);
             }
         });
         // The mysalecardview id fills the field named cvMySale; the failure messages use the
         // field name, not the id.
         view = Utils.findRequiredView(source, R.id.mysalecardview, "field 'cvMySale' and method 'OnClick'");
         target.cvMySale = Utils.castView(view, R.id.mysalecardview, "field 'cvMySale'", CardView.class);
         cvMySaleView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View clickedView) {
                 target.OnClick(clickedView);
             }
         });
         target.conmysale = Utils.findRequiredViewAsType(source, R.id.conmysale, "field 'conmysale'", ImageView.class);
         target.tvMySale = Utils.findRequiredViewAsType(source, R.id.tvMySale, "field 'tvMySale'", TextView.class);
     }

     @Override
     @CallSuper
     public void unbind() {
         ContactsAct target = this.target;
         // A repeated unbind throws here because the first call already cleared target.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;
 
         target.tvCenterLevel = null;
         target.tvMyAlong = null;
         target.cvMyService = null;
         target.cvMyAlong = null;
         target.cvMySale = null;
         target.conmysale = null;
         target.tvMySale = null;
 
         // Removing the listeners drops the card views' references to the activity, which the
         // anonymous listeners hold through their captured target.
         cvMyServiceView.setOnClickListener(null);
         cvMyServiceView = null;
         cvMyAlongView.setOnClickListener(null);
         cvMyAlongView = null;
         cvMySaleView.setOnClickListener(null);
         cvMySaleView = null;
     }
}
