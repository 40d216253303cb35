/*
 * Launch screen that routes the app onward. initEvent asks for policy consent when none is stored
 * yet, and waits for the user's choice before going anywhere. openNext then opens the guide page
 * once, or else the home screen with the launch extras, and finishes itself either way.
 */
package com.ellafen.universal_vision_technology.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 启动页。第一次启动打开引导页，之后直接进入首页；推送或外部链接带来的 extras
 * (isPush, isShow, otherId, otherType) 原样交给 HomeAct。打开下一页后即关闭。
 */
public class SplashAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    /** 引导页已经显示过的标志 */
    public static final String GUIDE_SHOWN = "guide_shown";

    /** HomeAct 双击返回退出时清空 */
    public static SplashAct instance;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void initEvent() {
        // Stored statically so another screen can close it later.
        instance = this;
        // 首次启动先征得隐私政策同意（勾选结果存为 csbv，决定推送与 IM 是否初始化）
        if (TextUtils.isEmpty(UserSession.getInstance().getCsbv())) {
            // The callback reports which dialog action the user took. Only confirm and cancel
            // dismiss the dialog; the two document links open a web page and leave the dialog up.
            DialogUtils.showPolicyDialog(this, getString(R.string.splash_agree), getString(R.string.splash_disagree), action -> {
                switch (action) {
                    case DialogUtils.DialogActionListener.CONFIRM:
                        DialogUtils.policyDialog.dismiss();
                        openNext();
                        break;
                    // Declining closes the splash without opening anything, so the app goes no
                    // further.
                    case DialogUtils.DialogActionListener.CANCEL:
                        DialogUtils.policyDialog.dismiss();
                        finish();
                        break;
                    case DialogUtils.DialogActionListener.USER_AGREEMENT:
                        WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                        break;
                    case DialogUtils.DialogActionListener.PRIVACY_POLICY:
                        WebsAct.start5(this, "https://partner.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                        break;
                }
            });
        } else {
            openNext();
        }
    }

    private void openNext() {
        Intent intent;
        if (!SpUtils.getBoolean(GUIDE_SHOWN, false)) {
            // The flag is written before the guide starts, so the guide will not show again on the
            // next launch even if it is left early.
            SpUtils.putBoolean(GUIDE_SHOWN, true);
            intent = new Intent(this, GuidePageAct.class);
        } else {
            intent = new Intent(this, HomeAct.class);
            // Only the home route gets the launch extras; the guide page gets none, so push data
            // arriving on a first launch is not passed on.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
