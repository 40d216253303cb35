/*
 * Screen that shows the company name and a level label from the account's mine info, and offers
 * three cards that open the sales screen. On setup, initEvent fetches the mine info over the API,
 * and the callback writes into the two text views, so those views must already be bound when the
 * reply arrives. The click handler and the card fields are tied to the layout by
 * ContactsAct_ViewBinding.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

public class ContactsAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    private static final String tag = "ContactsAct";

    /**
     * Each of the three cards starts MySaleAct with a bare intent, so they differ only in which
     * view was tapped.
     */
    @OnClick({R.id.cvMyService, R.id.cvMyAlong,R.id.mysalecardview})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cvMyAlong:
                startActivity(new Intent(ContactsAct.this, MySaleAct.class));
                break;
            case R.id.cvMyService:
                startActivity(new Intent(ContactsAct.this, MySaleAct.class));
                break;
            case R.id.mysalecardview:
                startActivity(new Intent(ContactsAct.this, MySaleAct.class));
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tvCenterLevel)
    TextView tvCenterLevel;
    @BindView(R.id.tvMyAlong)
    TextView tvMyAlong;
    @BindView(R.id.cvMyService)
    CardView cvMyService;
    @BindView(R.id.cvMyAlong)
    CardView cvMyAlong;
    @BindView(R.id.mysalecardview)
    CardView cvMySale;
    /**
     * Last mine-info payload received; it stays null until the first reply whose data is non-null.
     */
    private MinBean minInfo;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * Requests mine info asynchronously, and a reply with null data leaves both labels as they
     * were. A level of exactly "1" selects the my_two_level string, and any other value, including
     * null, selects my_one_level.
     */
    public void loadCompanyInfo() {
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                if (response.data != null) {
                    minInfo = response.data;
                    tvCenterLevel.setText(minInfo.companyName);
                    if ("1".equals(minInfo.level)) {
                        tvMyAlong.setText(getString(R.string.my_two_level));
                    } else {
                        tvMyAlong.setText(getString(R.string.my_one_level));
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        loadCompanyInfo();
    }
}
