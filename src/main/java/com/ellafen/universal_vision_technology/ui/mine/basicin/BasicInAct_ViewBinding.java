/*
 * Connects a BasicInAct screen to its layout. The constructor looks up each widget by id in a root
 * view, stores it in the activity's fields, and routes taps on six of them to the activity's
 * single onClick(View). unbind reverses this by nulling the activity's fields and removing the
 * listeners. unbind may run only once per binding, because it clears target and throws if target
 * is already null.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class BasicInAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private BasicInAct target;

    /**
     * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
     * their listeners after it has nulled the activity's references.
     */
    private View etUserNameView;
    private View tvBindWeChatView;
    private View tvBindAlipayView;
    private View ivHeadView;
    private View tvUserLabelView;
    private View llModifyPhoneNumView;

    @UiThread
    public BasicInAct_ViewBinding(BasicInAct target) {
        // Searches from the window's decor view, so any id in the activity's whole layout can be
        // found; the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasicInAct_ViewBinding(final BasicInAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description text goes
        // into that error. A layout missing any of these widgets therefore fails here instead of
        // leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.etUserName, "field 'etUserName' and method 'onClick'");
        target.etUserName = Utils.castView(view, R.id.etUserName, "field 'etUserName'", TextView.class);
        etUserNameView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one is
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share this one onClick, which has to tell them apart by
                // the view passed in.
                target.onClick(p0);
            }
        });
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvAl = Utils.findRequiredViewAsType(source, R.id.tvAl, "field 'tvAl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBindWeChat, "field 'tvBindWeChat' and method 'onClick'");
        target.tvBindWeChat = Utils.castView(view, R.id.tvBindWeChat, "field 'tvBindWeChat'", TextView.class);
        tvBindWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.llSaleContainer = Utils.findRequiredViewAsType(source, R.id.llSaleContainer, "field 'llSaleContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvBindAlipay, "field 'tvBindAlipay' and method 'onClick'");
        target.tvBindAlipay = Utils.castView(view, R.id.tvBindAlipay, "field 'tvBindAlipay'", TextView.class);
        tvBindAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id image is stored in the ivHead field.
        view = Utils.findRequiredView(source, R.id.image, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.image, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserLable, "field 'tvUserLable' and method 'onClick'");
        target.tvUserLable = Utils.castView(view, R.id.tvUserLable, "field 'tvUserLable'", TextView.class);
        tvUserLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.WeCHatLl = Utils.findRequiredViewAsType(source, R.id.WeCHatLl, "field 'WeCHatLl'", LinearLayout.class);
        target.AliLl = Utils.findRequiredViewAsType(source, R.id.AliLl, "field 'AliLl'", LinearLayout.class);
        // This row has no field on the activity; it is looked up only to attach the click handler,
        // so unbind only clears its listener.
        view = Utils.findRequiredView(source, R.id.llModifyPhoneNum, "method 'onClick'");
        llModifyPhoneNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicInAct target = this.target;
        // A second call to unbind lands here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etUserName = null;
        target.tvTel = null;
        target.tvAl = null;
        target.tvBindWeChat = null;
        target.tvCompany = null;
        target.llSaleContainer = null;
        target.tvBindAlipay = null;
        target.ivHead = null;
        target.tvUserLable = null;
        target.WeCHatLl = null;
        target.AliLl = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity,
        // so these views no longer keep it reachable.
        etUserNameView.setOnClickListener(null);
        etUserNameView = null;
        tvBindWeChatView.setOnClickListener(null);
        tvBindWeChatView = null;
        tvBindAlipayView.setOnClickListener(null);
        tvBindAlipayView = null;
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvUserLabelView.setOnClickListener(null);
        tvUserLabelView = null;
        llModifyPhoneNumView.setOnClickListener(null);
        llModifyPhoneNumView = null;
    }
}
