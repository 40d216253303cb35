/*
 * Shows the last identification screen from layout frm_identify2. Its Finish button opens HomeAct
 * and closes the current activity. The click reaches onClick through the Butter Knife binding.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class SuccessIdentifyFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.frm_identify2;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.tvFinish)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                startActivity(new Intent(getActivity(), HomeAct.class));
                // Finishing the host after starting HomeAct removes it from the back stack, so
                // pressing Back from home doesn't return to these screens.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initEvent();
    }
}
