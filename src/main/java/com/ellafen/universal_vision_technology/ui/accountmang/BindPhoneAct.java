/*
 * Screen for binding a new mobile number. It sends a code to the typed number, then submits
 * number, code and the user's token, and BindCallback finishes the flow, with DialogCallback and
 * ConfirmCallback for the BIND reply code. The user comes from a JSON "userInfo" extra when
 * present, otherwise from the session. Both inputs drive updateSubmitState through the text
 * watcher, and both network actions are gated by AppUtils.isClickAllowed(500).
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.form.BindPhoneForm;
import com.ellafen.universal_vision_technology.bean.form.UpdateMobileCodeForm;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.JsonUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

/**
 * 绑定手机号
 */

public class BindPhoneAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements TextWatcher {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.tvCode)
    TextView tvSendCode;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * Snapshot of the session user taken in initEvent (or the user a log-in without a mobile hands
     * over in the "userInfo" extra). It is written back to the session after a successful bind, and
     * its token is sent when binding and when confirming a binding.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_phone;

    }

    @Override
    @NonNull
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        String userInfoJson = getIntent().getStringExtra("userInfo");
        // A missing or empty extra falls back to the session user, so the screen works both when
        // opened with a serialized user and from inside a signed-in session.
        userInfo = StringUtils.isNotEmpty(userInfoJson) ? JsonUtils.fromJson(userInfoJson, UserInfo.class)
                : UserSession.getInstance().getUserInfo();
        etPhone.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
        // A non-empty "type" extra only changes the title; the flow stays the same.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("type"))) {
            getTitleView().setTitle(getString(R.string.bind_new_phone));
        }
    }

    @OnClick({R.id.tvCode, R.id.tvUpdate})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    sendVerificationCode(tvSendCode, etPhone.getText().toString());
                } else {
                    MessageToast.showMessage(getString(R.string.p_input_phone));
                }
                break;
            case R.id.tvUpdate:
                // Only the code is checked here; the button's enabled state from updateSubmitState
                // also requires a number, since a disabled view receives no clicks.
                if (!TextUtils.isEmpty(etPhoneCode.getText().toString())) {
                    submitBind();
                } else {
                    MessageToast.showMessage(getString(R.string.p_input_code));
                }
                break;
        }
    }


    /**
     * Enables submit only when both number and code are non-empty; for example, a typed number
     * with an empty code leaves it disabled.
     */
    public void updateSubmitState() {
        String phone = etPhone.getText().toString();
        String code = etPhoneCode.getText().toString();
        tvUpdate.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public void submitBind() {
        // When the click gate reports false, the method returns without a request.
        if (!AppUtils.isClickAllowed(500)) {
            return;
        }

        String code = etPhoneCode.getText().toString();
        String phone = etPhone.getText().toString();
        // The form carries number, code and token. BindCallback keeps this activity and the number
        // so the confirm step can send them again.
        ApiClient.getApi().bindNewPhone( new BindPhoneForm( phone, code, userInfo.token)).enqueue(new BindCallback(this, phone));
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Re-evaluated after every edit to either watched input.
        updateSubmitState();
    }

    public void sendVerificationCode(TextView tvSend, String phone) {
        if (!AppUtils.isClickAllowed(500)) {
            return;
        }
        // The toast and the countdown on tvSend start only from onSuccess, using the application
        // context.
        ApiClient.getApi().sendUpdateMobileCode(new UpdateMobileCodeForm( phone)).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                MessageToast.showMessage("验证码发送成功");
                CommonUtils.startCountdown(App.getInstance(), tvSend);
            }
        });
    }


}
