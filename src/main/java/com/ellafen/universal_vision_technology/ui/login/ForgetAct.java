/*
 * Lets a user reset their password after verifying a code sent to their phone or email. Each
 * resume reloads the account through getMineInfo. SpUtils.isMobileLogin then decides whether the
 * screen takes the mobile or email form, and phoneText is filled with the number or the email. The
 * code button asks the server to send a code and starts a countdown on it, while the three text
 * watchers keep the confirm button enabled only when every input is filled. On confirm, the inputs
 * are checked locally; the mobile path then fetches a salt and sends an MD5 digest, the email path
 * sends the password as typed, and a 200 reply closes the screen.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.content.Intent;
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

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.MD5Utils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * 描述：忘记密码
 */

public class ForgetAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements TextWatcher {
    /**
     * Input for the verification code; submitPasswordReset requires at least 6 characters here.
     */
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdAgain)
    EditText etPwdAgain;
    /**
     * Eye toggle whose selected state records whether etPwd currently shows its text in clear.
     */
    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.ivPwdAgain)
    ImageView ivPwdAgain;
    /**
     * Tapping it requests a code; CommonUtils.startCountdown runs on this view once a send
     * succeeds.
     */
    @BindView(R.id.tvCode)
    TextView tvSendCode;
    /**
     * Confirm button; updateRegisterButton enables it, and the mobile path labels it confirm.
     */
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Salt returned by getSaltCode, set just before the MD5 digest in the mobile path.
     */
    private String saltCode;
    private String tempText;
    /**
     * Shows the mobile number or email being verified; submitPasswordReset sends its text as the
     * account identifier, and updateRegisterButton requires it to be non-empty.
     */
    private TextView phoneText;
    private TextView currentPhoneText;
    private LinearLayout phoneLayout;
    private LinearLayout srLayout;
    /**
     * Account last loaded by getMineInfo; it stays null until a reply carrying data arrives.
     */
    private MinBean userInfo;

    /**
     * Binds the extra views, registers this activity as watcher on the three inputs and loads the
     * account; onResume calls it, so the data and layout refresh each time the screen returns to
     * the front, for example after BindPhoneAct.
     */
    @Override
    protected void initEvent() {

        phoneText = (TextView) findViewById(R.id.phone_text);
        currentPhoneText = (TextView) findViewById(R.id.dq_phone_text) ;
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout) ;
        srLayout = (LinearLayout) findViewById(R.id.sr_layout);
        etPhoneCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwdAgain.addTextChangedListener(this);
        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                // Mobile login: show code and new-password hints and take the number from the
                // account.
                if (SpUtils.isMobileLogin()) {
                    etPhoneCode.setHint(getString(R.string.p_input_code));
                    etPwd.setHint(getString(R.string.p_input_new_pwd));
                    etPwdAgain.setHint(getString(R.string.p_input_new_pwd_again));
                    tvRegister.setText(getString(R.string.confirm));
                    tvSendCode.setText(getString(R.string.get_code));
                    if (response.data != null) {
                        userInfo = response.data;
                        phoneText.setText(userInfo.mobile);
                    }
                    // With no bound number there is nowhere to send a code, so the input rows are
                    // hidden and the dialog offers to open BindPhoneAct; when the screen resumes,
                    // the reload shows the rows again if a number is now present.
                    if (TextUtils.isEmpty(phoneText.getText().toString())) {
                        phoneLayout.setVisibility(View.GONE);
                        srLayout.setVisibility(View.GONE);
                        DialogUtils.showConfirmDialog(ForgetAct.this, getString(R.string.qing_bang_phone), getString(R.string.tips), getString(R.string.cancel), getString(R.string.qian_wang),
                                new DialogUtils.ItemClickListener<String>() {
                                    @Override
                                    public void onItemClick2(View view, String s) {
                                        startActivity(new Intent(ForgetAct.this, BindPhoneAct.class));
                                    }
                                });
                    } else {
                        phoneLayout.setVisibility(View.VISIBLE);
                        srLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //修改密码
                    getTitleView().setTitle(getString(R.string.modify_password));
                    // Email login: the title and label switch to email verification and phoneText
                    // holds the account email.
                    currentPhoneText.setText(getString(R.string.yan_zheng_email));
                    if (response.data != null) {
                        userInfo = response.data;
                        phoneText.setText(userInfo.email);
                    }
                }
            }
        });
    }

    //发送邮箱验证码
    public void sendEmailCode() {
        ApiClient.getApi().sendCode().enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The countdown starts only inside onSuccess, not when the request is sent.
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }

    //发送手机验证码
    public void sendMobileCode() {
        // Uses the same sendCode request as sendEmailCode; the request itself carries no phone or
        // email.
        ApiClient.getApi().sendCode().enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }

    /**
     * Click handler for the four views wired by ForgetAct_ViewBinding; for tvCode,
     * SpUtils.isMobileLogin picks the mobile or email send.
     */
    @OnClick({R.id.tvCode, R.id.tvRegister, R.id.ivPwd, R.id.ivPwdAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                if (SpUtils.isMobileLogin()){
                    sendMobileCode();
                } else {
                    sendEmailCode();
                }
                break;
            case R.id.tvRegister:
                submitPasswordReset();
                break;
            case R.id.ivPwd:
                // Selected means the text is currently visible, so a tap on a selected eye
                // switches back to masked input and the reverse; the selected flag is flipped last
                // to match the new state.
                etPwd.setInputType(ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Keeps the caret after the last character once the input type changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwd.setSelected(!ivPwd.isSelected());
                break;
            case R.id.ivPwdAgain:
                etPwdAgain.setInputType(ivPwdAgain.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                ivPwdAgain.setSelected(!ivPwdAgain.isSelected());
                break;
        }
    }

    /**
     * Checks the inputs in order and stops at the first failure with a toast: a code of at least 6
     * characters, then password strength, then a matching confirmation; only then does it send the
     * reset, whose form depends on the login type.
     */
    public void submitPasswordReset() {
        final String password = etPwd.getText().toString();
        final String confirmPassword = etPwdAgain.getText().toString();
        final String code = etPhoneCode.getText().toString();
        final String phone = phoneText.getText().toString();
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            MessageToast.showMessage(getString(R.string.p_input_code));
            return;
        }
        // Allows 8 to 20 characters drawn from letters, digits and non-word symbols, and each
        // lookahead rejects one missing class, so upper case, lower case, digit and symbol must
        // all appear. For example "Abcdefg1!" passes while "Abcdefg12" fails for lack of a symbol;
        // an underscore belongs to none of the allowed classes, so any password containing one
        // fails.
        if (!Pattern.matches("^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,20}$", password)) {
            MessageToast.showMessage(getString(R.string.pwd_required));
            return;
        }
        if (!password.equals(confirmPassword)) {
            MessageToast.showMessage(getString(R.string.two_pwds_not_match));
            return;
        }

        if (password.equals(confirmPassword)) {
            Map<String, String> map = new HashMap<>();
            // The salt is looked up by the session user's name, so UserSession must already hold
            // user info at this point.
            map.put("userName", UserSession.getInstance().getUserInfo().userName);
            if (SpUtils.isMobileLogin()){
                //获取干扰数
                ApiClient.getApi().getSaltCode(map).enqueue(new BaseResponseCallback<DataResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<Map<String, String>>> call, DataResponse<Map<String, String>> response) {
                        // The digest is MD5 of the password followed by the salt; for example,
                        // password "Abcdefg1!" with salt "x9" hashes the string "Abcdefg1!x9".
                        saltCode = response.data.get("saltCode");
                        //加密数据
                        String code1 = MD5Utils.md5(password + saltCode);
                        Map<String, String> map = new HashMap<>();
                        // In this branch the key resolves to "mobile" as long as the login type
                        // has not changed since the click.
                        map.put(SpUtils.isMobileLogin()?"mobile":"email", phone);
                        map.put("code", code);
                        map.put("password", code1);
                        ApiClient.getApi().resetPassword(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                            @Override
                            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                                MessageToast.showMessage(response.msg);
                                // Only code 200 closes the screen; any other reply just shows its
                                // message so the user can try again.
                                if (response.code == 200) {
                                    finish();
                                }
                            }
                        });
                    }
                });
            } else {
                // The email path sends the typed password with no salt or hashing.
                Map<String, String> map1 = new HashMap<>();
                map1.put(SpUtils.isMobileLogin()?"mobile":"email", phone);
                map1.put("code", code);
                map1.put("password", password);
                ApiClient.getApi().resetPassword(map1).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        MessageToast.showMessage(response.msg);
                        if (response.code == 200) {
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of the code or of either password field re-evaluates the confirm button.
        updateRegisterButton();
    }

    /**
     * Enables tvRegister only when the identifier, the code and both passwords are all non-empty;
     * phoneText has no watcher, so a number loaded later counts only after the next edit of a
     * watched field.
     */
    public void updateRegisterButton() {
        String phone = phoneText.getText().toString();
        String phoneCode = etPhoneCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        tvRegister.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(pwdAgain) && !TextUtils.isEmpty(pwd));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget;
    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account data on every resume; see initEvent.
        initEvent();
    }
}
