package com.ellafen.universal_vision_technology.ui;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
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
        instance = this;
        Intent intent;
        if (!SpUtils.getBoolean(GUIDE_SHOWN, false)) {
            SpUtils.putBoolean(GUIDE_SHOWN, true);
            intent = new Intent(this, GuidePageAct.class);
        } else {
            intent = new Intent(this, HomeAct.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        finish();
    }
}
