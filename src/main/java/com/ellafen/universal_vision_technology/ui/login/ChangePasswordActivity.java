/*
 * Screen for resetting a password with a verification code sent either to a mobile number or to an
 * email, chosen by SpUtils.isMobileMode(). On start, initEvent finds the shared phone-or-email
 * input, wires the text watcher, sets hints and labels, and asks the server for a salt for the
 * username passed in the intent. The code button requests a code through the endpoint for the
 * current mode. The confirm button validates the inputs, hashes both passwords with the salt in
 * mobile mode, and posts them with the username and code. The confirm button is enabled only while
 * all four inputs are non-empty.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.MD5Utils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

public class ChangePasswordActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements TextWatcher {

    /**
     * Found with findViewById in initEvent rather than bound, so it is null until initEvent has
     * run. It holds a phone number or an email depending on the mode.
     */
    private  EditText phoneInput;

    /**
     * Filled only when the salt request from initEvent succeeds; submitPasswordChange appends it
     * to each password before hashing in mobile mode.
     */
    private String saltCode;

    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.etPwdAgain)
    EditText etPwdAgain;
    @BindView(R.id.tvCode)
    TextView tvSendCode;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.ivPwdAgain)
    ImageView ivPwdAgain;

    private String intentPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.tvRegister, R.id.tvCode,R.id.ivPwd,R.id.ivPwdAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                // Needs a non-empty input, and the mode then picks the mobile or email code
                // request. The same prompt toast is shown for both modes when the input is empty.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    if(SpUtils.isMobileMode()){
                        requestMobileCode();
                    } else {
                        requestEmailCode();
                    }
                }
                else{
                    MessageToast.showMessage(getString(R.string.p_input_phone));
                }
                break;
            case R.id.tvRegister:
                submitPasswordChange();
                break;
            case R.id.ivPwd:
                // Same toggle for each password field: a selected icon switches the field back to
                // hidden text and an unselected one shows it. The cursor then returns to the end
                // and the flag flips.
                etPwd.setInputType(ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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
        updateRegisterButtonState();
    }

    /**
     * Runs after every edit in any of the four inputs. Only emptiness is checked here; format
     * rules are left to submitPasswordChange.
     */
    public void updateRegisterButtonState() {
        String phone = phoneInput.getText().toString();
        String code = etPhoneCode.getText().toString();
        String Pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwdAgain) && !TextUtils.isEmpty(Pwd))
            tvRegister.setEnabled(true);
        else
            tvRegister.setEnabled(false);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the code, then password
     * strength, then whether the two passwords match. Only after all three pass is the loading
     * dialog shown and the request sent.
     */
    public void submitPasswordChange() {
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        String code = etPhoneCode.getText().toString();
        String phoneInputStr = phoneInput.getText().toString();

            // Rejects an empty code or one shorter than 6 characters; longer codes pass.
            if (TextUtils.isEmpty(code) || (code.length() < 6)) {
                MessageToast.showMessage(getString(R.string.p_input_code));
                return;
            }
            // Requires 8 to 20 characters, each a letter, a digit or a non-word character. Each
            // lookahead rejects a string missing one class, so at least one uppercase letter, one
            // lowercase letter, one digit and one non-word character are needed. For example,
            // "Abcdef1!" passes, while "Abcdefg1" fails for lack of a symbol and "abcdef1!" fails
            // for lack of an uppercase letter. An underscore is a word character and matches none
            // of the allowed classes.
            String regex = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,20}$";
            if (!Pattern.matches(regex, pwd)) {
                MessageToast.showMessage(getString(R.string.pwd_required));
                return;
            }
            if(!pwd.equals(pwdAgain)){
                MessageToast.showMessage(getString(R.string.two_pwds_not_match));
                return;
            }
            // 密码加密
            if(SpUtils.isMobileMode()){
                // Both passwords were already found equal as plain text, so the two hashes are the
                // same. In email mode the passwords are sent unhashed.
                pwd = MD5Utils.md5(pwd+saltCode);
                pwdAgain=MD5Utils.md5(pwdAgain+saltCode);
            }



            // The dialog is dismissed in the success and HTTP-error callbacks below.
            Dialog load = DialogUtils.showLoadingDialog(this, "密码修改中......");
            Map<String, String> m = new HashMap<>();
            // 手机
            if(SpUtils.isMobileMode()){
                // The shared input is sent under the key that matches the mode, and the same mode
                // check picks the endpoint name passed to changePassword.
                m.put("mobile",phoneInputStr);
            }
            // 邮箱
            else {
                m.put("email",phoneInputStr);
            }
            // The username comes from the same intent extra used for the salt request in
            // initEvent.
            m.put("userName",getIntent().getStringExtra("username"));
            m.put("code",code);
            m.put("newPassword",pwd);
            m.put("newPasswordTwo",pwdAgain);
            Call<DataResponse<String>> call = ApiClient.getApi().changePassword((SpUtils.isMobileMode()?"changePasswordByMobile":"changePasswordByEmail"),m);
            call.enqueue(new BaseResponseCallback<DataResponse<String>>() {
                @Override
                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                    MessageToast.showMessage(response.msg);
                    load.dismiss();
                    // The server message is shown whatever the code, but the screen closes only
                    // when the response code is 200.
                    if (response.code == 200){
                        finish();
                    }
                }

                @Override
                public void onHttpError(int code) {
                    super.onHttpError(code);
                    load.dismiss();
                }
            });
    }

    // 邮箱验证码
    public void requestEmailCode(){
        // The countdown on the code button starts only in the success callback, after the server
        // has answered.
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("email", phoneInput.getText().toString());
        Call<DataResponse<String>> call = ApiClient.getApi().sendEmailCode(m);
        call.enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }

    // 手机验证码
    public void requestMobileCode(){
        // Mobile counterpart of requestEmailCode: same flow, with the number sent under the
        // "mobile" key.
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("mobile", phoneInput.getText().toString());
        Call<DataResponse<String>> call = ApiClient.getApi().sendMobileCode(m);
        call.enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }


    @Override
    protected void initEvent() {
        // phoneInput is assigned before any watcher is added, since updateRegisterButtonState
        // reads it on every edit.
        phoneInput=(EditText)findViewById(R.id.etPhone);
        intentPhone=getIntent().getStringExtra("phone");
        phoneInput.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwdAgain.addTextChangedListener(this);

        phoneInput.setHint(getString(R.string.p_input_phone));
        etPhoneCode.setHint(getString(R.string.p_input_code));
        etPwd.setHint(getString(R.string.p_input_pwd));
        etPwdAgain.setHint(getString(R.string.p_input_new_pwd_again));

        tvRegister.setText(getString(R.string.confirm));
        tvSendCode.setText(getString(R.string.get_code));


        // Fetches the salt asynchronously for the username from the intent, and the result lands
        // in saltCode.
        Map<String, String> m = new HashMap<>();
        m.put("userName",getIntent().getStringExtra("username"));
        Call<DataResponse<Map<String, String>>> call = ApiClient.getApi().getSaltCode(m);
        call.enqueue(new BaseResponseCallback<DataResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(Call<DataResponse<Map<String, String>>> call, DataResponse<Map<String, String>> response) {
                // Reads the "saltCode" entry of the response data map.
                saltCode=response.data.get("saltCode");
            }
        });
    }
}
