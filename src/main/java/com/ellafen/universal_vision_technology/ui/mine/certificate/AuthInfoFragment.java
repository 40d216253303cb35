/*
 * Shows the dealer's authentication details in a list that DealerFormPresenter fills as either
 * editable or read-only rows. initEvent sets up the list and asks the presenter to load the page.
 * The presenter calls back showHomeDealer with a mode and the data. Save validates through the
 * presenter before saving.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.UserTypeEnum;
import com.ellafen.universal_vision_technology.ui.mine.certificate.presenter.DealerFormPresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateDealerView;
import com.ellafen.universal_vision_technology.utils.UserSession;

@SuppressLint("ValidFragment")
public class AuthInfoFragment extends BaseMvpFragment<CertificateDealerView, DealerFormPresenter> implements CertificateDealerView {
    @BindView(R.id.rl_auth_info)
    RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    TextView saveButton;

    private String mode;

    @NonNull
    @Override
    public DealerFormPresenter createPresenter() {
        return new DealerFormPresenter();
    }

    /**
     * Mode "0" shows editable rows; any other mode hides save and shows read-only rows. Null data
     * closes the host activity.
     */
    @Override
    public void showHomeDealer(String mode, HomeDealer data) {
        if (data != null) {
            if ("0".equals(mode)) {
                getPresenter().showEditableItems(data, this);
                dealer = data;
            } else {
                saveButton.setVisibility(View.GONE);
                getPresenter().showReadonlyItems(data, this);
                dealer = data;
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void initEvent() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Child-type users never see the save button, whatever mode showHomeDealer later receives.
        if (UserTypeEnum.CHILD.getUsesType().equals(userInfo.userType)) {
            saveButton.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Up to 50 row views stay cached, which keeps editable rows from being rebound while
        // scrolling.
        recyclerView.setItemViewCacheSize(50);
        getPresenter().loadIdentifyPage(recyclerView);
    }

    /**
     * The last dealer passed to showHomeDealer; it stays null until data arrives.
     */
    HomeDealer dealer;

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Saving happens only when validateForm returns true; "updateTwoHomeDealer" is
                // passed to saveDealer as given.
                if (getPresenter().validateForm()) {
                    getPresenter().saveDealer("updateTwoHomeDealer");
                }
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_auth_info;
    }
}
