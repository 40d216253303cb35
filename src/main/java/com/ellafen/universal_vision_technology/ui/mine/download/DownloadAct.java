/*
 * Menu screen for downloads whose three rows open the software, product manual and marketing
 * screens. initEvent hides the marketing row when the session user's type is "HOME" and shows it
 * otherwise. The three click targets are attached by DownloadAct_ViewBinding.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.more.MarketingActivity;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 文件下载
 */
public class DownloadAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    private RelativeLayout marketingLayout;

    /**
     * Each row starts its screen with a bare intent and passes no extras.
     */
    @OnClick({R.id.rlSoftware, R.id.rlProduct,R.id.rlmarketing})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlSoftware:
                String typeLog="登录类型:"+ UserSession.getInstance().getUserInfo().type;
               startActivity(new Intent(DownloadAct.this, SoftwareAct.class));
                break;
            case R.id.rlProduct:
                startActivity(new Intent(DownloadAct.this, ProductAct.class));
                break;
            case R.id.rlmarketing:
                startActivity(new Intent(DownloadAct.this, MarketingActivity.class));
                break;
        }
    }

    @Override
    @NonNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initEvent() {
         // Visibility is set from the session's user type each time the screen is set up, so a
         // HOME user never sees the marketing entry.
         marketingLayout=findViewById(R.id.rlmarketing);
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            marketingLayout.setVisibility(View.GONE);
        } else {
            marketingLayout.setVisibility(View.VISIBLE);
        }
    }

}
