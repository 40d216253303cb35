/*
 * Shows the user's certification details and the status of their merchant binding. On every
 * onResume it makes two independent calls. getMineInfo decides whether the sale-type row is shown,
 * which happens only for level "2". getCertificationInfo fills the text fields and reveals the
 * change-merchant row, which initEvent hides at start. While bindMerchantStatus is "TOAUDIT" the
 * row is disabled and its arrow hidden. Otherwise a tap opens MerchantAct with the current
 * merchant name. An HTTP error on the certification call closes the screen.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.CertificationBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

public class NewCertificaAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.binding_merchanttv)
    TextView tvBindMerchant;
    @BindView(R.id.tvUserCategory)
    TextView tvUserCategory;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.change_merchantll)
    LinearLayout llChangeBind;
    @BindView(R.id.rlSaleType)
    RelativeLayout rlSaleType;
    @BindView(R.id.tvMerchantStatus)
    TextView tvMerchantStatus;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    /**
     * Null until the first certification response with data arrives, and OnClick ignores taps
     * until then.
     */
    private CertificationBean certification;


    @OnClick({R.id.change_merchantll})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.change_merchantll:
                // Passes bindMerchant as the "merchant" extra that MerchantAct.initEvent displays.
                if (certification != null)
                    startActivity(new Intent(this, MerchantAct.class).putExtra("merchant", certification.bindMerchant));
                break;
        }
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newcertifica;
    }

    /**
     * 等级为2时显示销售类型
     */
    private void loadMerchantLevel() {
        // Failures are swallowed, so rlSaleType keeps its current visibility.
        ApiClient.getApi().getMineInfo()
                .enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                        if (response != null && response.data != null) {
                            // "2".equals tolerates a null level, which hides the row just like any
                            // other value.
                            rlSaleType.setVisibility("2".equals(response.data.level) ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResponse<MinBean>> call, Throwable t) {
                    }
                });
    }

    public void loadCertification() {

        ApiClient.getApi().getCertificationInfo()
                .enqueue(new BaseResponseCallback<DataResponse<CertificationBean>>() {

                    @Override
                    public void onHttpError(int httpCode) {
                        super.onHttpError(httpCode);
                        // An HTTP error closes the screen instead of leaving it empty.
                        finish();
                    }

                    @Override
                    public void onSuccess(Call<DataResponse<CertificationBean>> call, DataResponse<CertificationBean> response) {
                        // A response without data changes nothing, so on the first load the change
                        // row stays hidden.
                        if (response.data != null) {
                            certification = response.data;
                            if (certification != null) {
                                tvCountry.setText(certification.country);
                                tvBindMerchant.setText(certification.bindMerchant);
                                tvUserCategory.setText(certification.userCategory);
                                tvUsername.setText(certification.username);
                                tvCompanyName.setText(certification.companyName);
                                tvArea.setText(certification.area);
                                tvCompanyAddress.setText(certification.companyAddress);
                                llChangeBind.setVisibility(View.VISIBLE);
                                // Comparing against the literal means a null status counts as not
                                // TOAUDIT, so the row stays enabled.
                                llChangeBind.setEnabled(!"TOAUDIT".equals(certification.bindMerchantStatus));
                                ivEnter.setVisibility("TOAUDIT".equals(certification.bindMerchantStatus) ? View.GONE : View.VISIBLE);
                                // Example: status "TOAUDIT" gives the to_audit label with no
                                // arrow; any other status gives change_merchant with the arrow
                                // shown.
                                tvMerchantStatus.setText("TOAUDIT".equals(certification.bindMerchantStatus) ? getString(R.string.to_audit) : getString(R.string.change_merchant));
                            }

                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        // The row starts hidden. loadCertification shows it once the data has loaded and sets
        // its enabled state.
        llChangeBind.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMerchantLevel();
        // Both loads run on every resume, so the status refreshes after returning from
        // MerchantAct.
        loadCertification();
    }
}
