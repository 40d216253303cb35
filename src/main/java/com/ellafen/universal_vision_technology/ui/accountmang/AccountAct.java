/*
 * Account-settings menu that shows either the phone row or the mailbox row, depending on
 * SpUtils.isHomeAccount, and hides the certification row. Tapping a row opens its screen. The
 * phone and mailbox rows both open AccUpAct, differing only in the "type" extra it switches on.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 账户信息
 */

public class AccountAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {


    @BindView(R.id.phonenumrl)
    RelativeLayout rlPhoneManage;

    @BindView(R.id.mailboxrl)
    RelativeLayout rlMailManage;
    @BindView(R.id.certificationrl)
    RelativeLayout certificationrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    @NonNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        // The two rows are complementary: a home account sees only the phone row, and any other
        // account sees only the mailbox row.
        rlPhoneManage.setVisibility(SpUtils.isHomeAccount() ? View.VISIBLE : View.GONE);
        rlMailManage.setVisibility(SpUtils.isHomeAccount() ? View.GONE : View.VISIBLE);
        // The certification row is bound and handled in OnClick but hidden here.
        certificationrl.setVisibility(View.GONE);
    }

    @OnClick({R.id.phonenumrl, R.id.mailboxrl, R.id.passwordrl, R.id.certificationrl})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.phonenumrl:
                openAccUp("phonenum");
                break;
            case R.id.mailboxrl:
                openAccUp("mailbox");
                break;
            case R.id.passwordrl:
                // ForgetAct is opened with an empty "phone" extra.
                startActivity(new Intent(this, ForgetAct.class).putExtra("phone", ""));
                break;
            case R.id.certificationrl:
                startActivity(new Intent(this, NewCertificaAct.class));
                break;
        }
    }

    /**
     * type must be "phonenum" or "mailbox", the two values AccUpAct handles.
     */
    public void openAccUp(String type) {
        startActivity(new Intent(this, AccUpAct.class).putExtra("type", type));
    }

    /**
     * Overrides the base post(Runnable) with an empty body, so runnables passed to it on this
     * screen are not run.
     */
    @Override
    public void post(Runnable runnable) {
    }

}
