/*
 * Screen that lets the user fill in either a phone number plus verification code or an account
 * name plus password, switching between the two with a pair of tabs. The loginType field records
 * the active tab, and both the button-state check and the validation read it, so each looks only
 * at the fields of that tab. Every edit in the four inputs reaches afterTextChanged through the
 * watcher registered in initEvent, which enables or disables the bind button. Clicks on the tabs,
 * the code button, the bind button, the close icon and the eye icon all arrive at onClick.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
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

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class BindAccountAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements TextWatcher {
    /**
     * Either "phone" or "account"; it starts as phone and is changed only by the tab clicks in
     * onClick.
     */
    private String loginType = "phone";

    @BindView(R.id.llAccountView)
    LinearLayout llAccountView;
    @BindView(R.id.llPhoneView)
    LinearLayout llPhoneView;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;

    @BindView(R.id.tvCode)
    TextView tvSendCode;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind;
    }

    @Override
    protected void initEvent() {
        // The activity itself is the watcher for all four inputs, so any edit in either mode
        // reruns updateBindButtonState.
        etPhone.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
        etAccount.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.ivClose, R.id.tvPhoneLogin, R.id.tvBind, R.id.tvAccountLogin, R.id.tvCode, R.id.ivPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            // Phone tab: bolds its own label and gives it the first color, makes the other label
            // normal with the second color, shows the phone form and hides the account form.
            case R.id.tvPhoneLogin:
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#03091A"));
                tvAccountLogin.setTextColor(Color.parseColor("#AFB3BF"));
                llAccountView.setVisibility(View.GONE);
                llPhoneView.setVisibility(View.VISIBLE);
                loginType = "phone";
                break;
            case R.id.tvAccountLogin:
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#AFB3BF"));
                tvAccountLogin.setTextColor(Color.parseColor("#03091A"));
                llAccountView.setVisibility(View.VISIBLE);
                llPhoneView.setVisibility(View.GONE);
                loginType = "account";
                // When a saved account string exists, it is split at its separator into at most
                // two parts. The part before the separator goes to etAccount, and the rest,
                // including any later separators, goes to etPwd. loginType is already "account" by
                // now, so these setText calls fire the watcher and refresh the bind button for
                // account mode.
                if (!TextUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    String userNameAndPwd = UserSession.getInstance().getAccount();
                    String[] userNameAndPwdArgs = userNameAndPwd.split("和", 2);
                    etAccount.setText(userNameAndPwdArgs[0]);
                    etPwd.setText(userNameAndPwdArgs[1]);
                }
                break;
            case R.id.tvCode:
                // Only a non-empty phone field is required here; the stricter format check is left
                // to validateBindInput.
                if (!TextUtils.isEmpty(etPhone.getText().toString()))
                    CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                else
                    MessageToast.showMessage(getString(R.string.p_input_phone));

                break;
            case R.id.tvBind:
                validateBindInput();
                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivPwd:
                // Reads the selected flag before flipping it: unselected shows the password as
                // visible text, selected hides it again. The cursor is then put back at the end of
                // the text.
                etPwd.setInputType(!ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwd.setSelected(!ivPwd.isSelected());
                break;
        }
    }

    /**
     * Checks only the fields of the active mode and stops at the first failure with a toast. Phone
     * mode needs a value that starts with "1" and is exactly 11 characters long, then a non-empty
     * code. For example, "1" followed by ten more characters passes, while a 10-character value
     * fails; only the first character and the length are tested. Account mode needs a password of
     * at least 8 characters, and the account name is not checked here.
     */
    public void validateBindInput() {
        if (("phone").equals(loginType)) {
            String phone = etPhone.getText().toString();
            if (!(phone.startsWith("1") && phone.length() == 11)) {
                ToastUtils.showShortRes(R.string.p_input_valid_phone);
                return;
            }
            if (TextUtils.isEmpty(etPhoneCode.getText().toString())) {
                MessageToast.showMessage(getString(R.string.p_input_code));
                return;
            }
        }
        if (("account").equals(loginType)) {
            String pwd = etPwd.getText().toString();
            if (pwd.length() < 8) {
                MessageToast.showMessage(getString(R.string.p_input_valid_pwd));
                return;
            }
        }
    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        updateBindButtonState();
    }

    /**
     * Enables the bind button only when both inputs of the active mode are non-empty; the inputs
     * of the hidden mode play no part.
     */
    public void updateBindButtonState() {
        if (("phone").equals(loginType)) {
            String phone = etPhone.getText().toString();
            String code = etPhoneCode.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code))
                tvBind.setEnabled(true);
            else
                tvBind.setEnabled(false);
        }
        if (("account").equals(loginType)) {
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                tvBind.setEnabled(false);
            } else {
                tvBind.setEnabled(true);
            }
        }
    }


}
