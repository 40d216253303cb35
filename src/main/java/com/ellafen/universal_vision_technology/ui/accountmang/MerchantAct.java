/*
 * Screen for changing the merchant a user is bound to. The current name arrives in the "merchant"
 * extra. Tapping the change row opens a picker: BindMerchantAct for the domestic version, started
 * for result with request code 1, and BindMerchantWithGoogleAct otherwise. The picker's result
 * fills dealerNo and companyName. Tapping register first fetches the audit type and asks for
 * confirmation when it is "0". submitAudit then posts dealerNo and closes the screen on success or
 * failure. auditType is written by register's callback and read by submitAudit, so submitAudit
 * relies on running after that response.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.ellafen.universal_vision_technology.bean.StrBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.login.bind.BindMerchantAct;
import com.ellafen.universal_vision_technology.ui.login.bind.BindMerchantWithGoogleAct;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

import retrofit2.Call;

public class MerchantAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.tvMerchant)
    TextView tvMerchant;
    /**
     * Set only from a request-code-1 result. BindMerchantWithGoogleAct is started without a
     * result, so on that path it stays unset here and register returns early.
     */
    private String dealerNo;
    private String companyName;
    /**
     * Read from the launch intent and only displayed.
     */
    private String merchantName;
    /**
     * Server-provided audit type. "0" means the user confirms first and gets a fixed toast on
     * success; any other value shows the server's msg instead.
     */
    private String auditType;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant;
    }


    /**
     * Returns silently while no dealer has been picked. Otherwise it fetches the audit type and
     * then routes to submitAudit, directly or through a confirm dialog.
     */
    public void register() {
        if (TextUtils.isEmpty(dealerNo)) {
            return;
        }
        ApiClient.getApi()
                .getAuditType()
                .enqueue(new BaseResponseCallback<DataResponse<StrBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<StrBean>> call, DataResponse<StrBean> response) {
                        // With no data in the response, nothing further happens: no dialog, no
                        // submission, and auditType keeps its previous value.
                        if (response.data != null) {
                            auditType = response.data.type;
                            if ("0".equals(response.data.type)) {
                                //提示用户确认
                                DialogUtils.showConfirmDialog(MerchantAct.this, getString(R.string.iscommitapproved), getString(R.string.tips), getString(R.string.cancle), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                                    @Override
                                    public void onItemClick2(View view, String data) {
                                        // The screen closes once the audit response arrives.
                                        submitAudit();
                                    }
                                });
                            } else {
                                // Types other than "0" submit straight away without asking.
                                submitAudit();
                            }
                        }
                    }
                });
    }


    public void submitAudit() {
        // The loading dialog is dismissed in both onSuccess and onFailure, so it cannot stay on
        // screen after the call ends.
        Dialog loadingDialog = DialogUtils.showLoadingDialog(MerchantAct.this, "审核中......");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("dealerNo", dealerNo);
        ApiClient.getApi().changeBindMerchant(stringStringHashMap)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // auditType is read here without a null check, so this relies on register
                        // having stored it first.
                        if (auditType.equals("0")) {
                            // A toast appears only for code 200, but the dialog is dismissed and
                            // the screen closed for every code.
                            if (response.code == 200) {
                                MessageToast.showMessage("已提交审核");
                            }
                        } else {
                            if (response.code == 200) {
                                MessageToast.showMessage(response.msg);
                            }
                        }
                        loadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        loadingDialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void initEvent() {
        // Without the extra, tvMerchant keeps whatever the layout defines.
        if (getIntent().hasExtra("merchant")) {
            merchantName = getIntent().getStringExtra("merchant");
            tvMerchant.setText(merchantName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null intent is handled. tvMerchant is overwritten with
        // companyName even if the result lacked that extra; it then shows the earlier value, or
        // null if none was set.
        if (requestCode == 1 && data != null) {
            if (data.hasExtra("dealerNo")) {
                dealerNo = data.getStringExtra("dealerNo");
            }
            if (data.hasExtra("companyName")) {
                companyName = data.getStringExtra("companyName");
            }
            tvMerchant.setText(companyName);
        }
    }

    @OnClick({R.id.rlChangeBind, R.id.tvRegister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChangeBind:
                // Only the domestic picker returns dealerNo through onActivityResult.
                if (SpUtils.isDomesticVersion()) {
                    startActivityForResult(new Intent(MerchantAct.this, BindMerchantAct.class), 1);
                } else {
                    startActivity(new Intent(MerchantAct.this, BindMerchantWithGoogleAct.class));
                }

                break;
            case R.id.tvRegister:
                register();
                break;
        }
    }

}
