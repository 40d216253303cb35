/*
 * Connects RegisterAct's layout views to its fields and click handling. The constructor looks up
 * each view by resource id under the source view, casts it into the matching field on the
 * activity, and gives the clickable ones a debouncing listener that forwards to
 * RegisterAct.onClick, so that one method must dispatch on the clicked view. Views that have
 * listeners are also kept in this object's own fields, so unbind can detach their listeners after
 * it has cleared the activity's fields. unbind may run only once per binding.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class RegisterAct_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private RegisterAct target;
    /**
     * Views holding click listeners, kept here so unbind can remove the listeners even from views
     * such as ivClose that have no field on the activity.
     */
    private View viewTvCode;
    private View viewTvRegister;
    private View viewIvAgree;
    private View viewIvPwd;
    private View viewIvPwdAgain;
    private View viewTvLable;
    private View viewIvClose;

    @UiThread
    public RegisterAct_ViewBinding(RegisterAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAct_ViewBinding(final RegisterAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, quoting the description string, when the id is absent or
        // the view has another type, so a layout change surfaces at bind time rather than later.
        target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
        // The tvCode layout id is bound to the field named tvSendCode; the id and field names
        // differ, so renaming either one must keep this pairing.
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tvCode, "field 'tvSendCode'", TextView.class);
        viewTvCode = view;
        // Every click listener forwards to the same onClick and passes the clicked view so the
        // activity can tell the buttons apart; the debouncing base class drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
        target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
        viewIvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llEnPwdAgain = Utils.findRequiredViewAsType(source, R.id.llEnPwdAgain, "field 'llEnPwdAgain'", LinearLayout.class);
        target.llEnPwd = Utils.findRequiredViewAsType(source, R.id.llEnPwd, "field 'llEnPwd'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'etPwdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivPwd, "field 'ivPwd' and method 'onClick'");
        target.ivPwd = Utils.castView(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
        viewIvPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPwdAgain, "field 'ivPwdAgain' and method 'onClick'");
        target.ivPwdAgain = Utils.castView(view, R.id.ivPwdAgain, "field 'ivPwdAgain'", ImageView.class);
        viewIvPwdAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLable, "field 'tvLable' and method 'onClick'");
        target.tvLable = Utils.castView(view, R.id.tvLable, "field 'tvLable'", TextView.class);
        viewTvLable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ivClose is wired only for clicks; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAct target = this.target;
        // A second unbind call fails here instead of reaching the already-cleared listener fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.tvPhoneLogin = null;
        target.etPhone = null;
        target.etPhoneCode = null;
        target.tvSendCode = null;
        target.tvRegister = null;
        target.tvAgree = null;
        target.ivAgree = null;
        target.llEnPwdAgain = null;
        target.llEnPwd = null;
        target.etPwd = null;
        target.etPwdAgain = null;
        target.ivPwd = null;
        target.ivPwdAgain = null;
        target.tvLable = null;

        // Listeners are removed through the views kept in this object, because the activity's
        // fields were just set to null and ivClose never had one.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewIvAgree.setOnClickListener(null);
        viewIvAgree = null;
        viewIvPwd.setOnClickListener(null);
        viewIvPwd = null;
        viewIvPwdAgain.setOnClickListener(null);
        viewIvPwdAgain = null;
        viewTvLable.setOnClickListener(null);
        viewTvLable = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
