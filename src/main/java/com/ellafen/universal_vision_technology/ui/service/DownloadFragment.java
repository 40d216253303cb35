/*
 * Shows a download menu with three rows that open the software, product-manual and
 * marketing-document screens. Each Intent is built from App's current activity. initEvent shows
 * the marketing row for every user type except "HOME", where it is hidden.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.more.MarketingActivity;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductAct;
import com.ellafen.universal_vision_technology.ui.mine.download.SoftwareAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

@SuppressLint("ValidFragment")
public class DownloadFragment extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {


    /**
     * The only row kept as a field, because initEvent changes its visibility; the other two rows
     * are handled through their ids in OnClick.
     */
    @BindView(R.id.rlmarketing)
    RelativeLayout rlmarking;

    @OnClick({R.id.rlSoftware,R.id.rlProduct,R.id.rlmarketing})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rlSoftware://软件下载
                // The Intent's context comes from App.getInstance().getCurrentActivity(), not from
                // this fragment's getActivity().
                startActivity(new Intent(App.getInstance().getCurrentActivity(), SoftwareAct.class));
                break;
            case R.id.rlProduct://产品手册
                startActivity(new Intent(App.getInstance().getCurrentActivity(), ProductAct.class));
                break;
            case R.id.rlmarketing://营销文档
                startActivity(new Intent(App.getInstance().getCurrentActivity(), MarketingActivity.class));
                break;
        }
    }
        @NonNull
        @Override
        protected int getFragmentLayoutId () {
            return R.layout.fragment_download;
        }

        @NonNull
        @Override
        public LifePresenter<MvpView> createPresenter () {
            return new LifePresenter<>();
        }

        @Override
        protected void initEvent () {
            // Needs the session's user info and its type to be non-null here, since type is the
            // receiver of equals.
            if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
                rlmarking.setVisibility(View.GONE);
            }else{
                rlmarking.setVisibility(View.VISIBLE);
            }
        }
}
