/*
 * Screen for changing the account's mobile number or mailbox; the mode comes from the "type"
 * extra, "phonenum" or "mailbox", which AccountAct sets. initEvent attaches the activity as text
 * watcher to all three inputs and fills the account field. In phone mode the value comes from a
 * fresh mine-info request; in mailbox mode it comes from the session's email. Each later edit
 * re-runs updateRegisterState to enable or disable the submit button. Clicks hand the entered
 * values to AccountBindPresenter, and accountType decides which presenter call is made.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;

import retrofit2.Call;

/**
 * 修改手机号/邮箱
 */

public class AccUpAct extends BaseMvpAct<AccountBindView, AccountBindPresenter> implements TextWatcher {

    @BindView(R.id.etPhone)
    TextView etPhone;


    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;

    @BindView(R.id.tvCode)
    TextView tvSendCode;

    @BindView(R.id.ll)
    LinearLayout ll;


    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.tvRegister)
    TextView tvRegister;

    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    /**
     * Mode read from the "type" extra in initEvent. onClick compares it against "phonenum" and
     * "mailbox", and any other value makes the register and code buttons do nothing.
     */
    private String accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acc_up;
    }

    @Override
    @NonNull
    public AccountBindPresenter createPresenter() {
        return new AccountBindPresenter();
    }

    @Override
    protected void initEvent() {
        // Watchers are attached before the account field is filled, so the setText calls below
        // also fire afterTextChanged and refresh the button state.
        etPhone.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        accountType = getIntent().getStringExtra("type");
        switch (accountType) {
            case "phonenum":
                // In phone mode the title, button label, numeric input type and 11-character limit
                // are set only inside the success callback. Until the mine-info request returns,
                // the screen keeps its layout defaults.
                ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                        getTitleView().setTitle(getResources().getString(R.string.modify_mobile_phone_number));
                        etPhone.setText(response.data.mobile);
                        tvRegister.setText(getString(R.string.step_next));
                        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // The length filter is installed after the current number is set, so it
                        // limits later edits rather than the text just placed.
                        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                });
                break;
            case "mailbox":
                // Mailbox mode fills from the cached session user without a request and shows the
                // ll row; only this mode passes etPwd to the presenter.
                getTitleView().setTitle(getResources().getString(R.string.modify_mailbox));
                etPhone.setText(UserSession.getInstance().getUserInfo().email);
                ll.setVisibility(View.VISIBLE);
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    @OnClick({R.id.tvRegister, R.id.tvCode, R.id.ivPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRegister:
                if ("phonenum".equals(accountType)) {
                    // Argument order differs between the two presenter calls: bindPhone takes code
                    // then number, while bindEmail takes address, code, then password.
                    getPresenter().bindPhone(this, etPhoneCode.getText().toString(), etPhone.getText().toString());

                } else if ("mailbox".equals(accountType)) {
                    getPresenter().bindEmail(this, etPhone.getText().toString(), etPhoneCode.getText().toString(), etPwd.getText().toString());

                }
                break;
            case R.id.tvCode:
                // The code goes to whatever the account field holds now, either the prefilled
                // value or an edited one; an empty field only shows a prompt.
                if ("phonenum".equals(accountType)) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        getPresenter().sendSmsCode( tvSendCode,  etPhone.getText().toString());
                    } else {
                        MessageToast.showMessage(getString(R.string.p_input_phone));
                    }
                } else if ("mailbox".equals(accountType)) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        getPresenter().sendEmailCode( tvSendCode, etPhone.getText().toString());
                    } else {
                        MessageToast.showMessage(getString(R.string.p_input_new_mailbox));
                    }
                }
                break;
            case R.id.ivPwd:
                // ivPwd's selected flag records whether the password is shown. When unselected,
                // the field switches to visible-password text; when selected, it switches back to
                // masked; the flag is flipped afterwards.
                etPwd.setInputType(!ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // After the input type changes, the cursor is placed back at the end of the text.
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwd.setSelected(!ivPwd.isSelected());
                break;
        }
    }

    /**
     * Enables the submit button once every input the mode needs is non-empty: number and code for
     * "phonenum", plus password for "mailbox". For example, in mailbox mode with address and code
     * typed but an empty password, the button stays disabled. The mode is read again from the
     * intent extra rather than from accountType.
     */
    public void updateRegisterState() {
        String phone = etPhone.getText().toString();
        String code = etPhoneCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "phonenum":
                tvRegister.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
                break;
            case "mailbox":
                tvRegister.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd));
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after each edit in any of the three watched inputs; the other two watcher methods
        // are empty.
        updateRegisterState();
    }

}
