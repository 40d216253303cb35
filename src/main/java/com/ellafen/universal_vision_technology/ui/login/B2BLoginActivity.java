/*
 * Drives the business-account login screen. It restores a remembered account and password, keeps
 * the login button enabled only while both fields hold text, validates the input and hands it to
 * LoginPresenter, then routes the user once the presenter reports success. Both text fields share
 * this activity as their TextWatcher, so any edit re-evaluates the button. Remembered credentials
 * live in UserSession as one string joined by the character 和. saveRememberedAccount writes that
 * string after a successful login, and restoreRememberedAccount splits it again on the next start.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.utils.SpannableBuilder;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.LoginTypeEnum;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.ui.UserSigUtil;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.ColorClickableSpan;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import com.google.gson.Gson;

public class B2BLoginActivity extends BaseMvpAct<LoginView, LoginPresenter> implements LoginView, TextWatcher {


    @BindView(R.id.et_b2b_account)
    EditText b2bAccount;
    @BindView(R.id.et_pwd)
    EditText password;
    @BindView(R.id.tv_remember_pwd)
    TextView rememberPwd;
    @BindView(R.id.iv_pwd)
    ImageView showPwd;
    @BindView(R.id.iv_agree)
    ImageView agree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_login)
    TextView loginButton;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_b2b_login;
    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 恢复记住的账号和密码状态
     */
    public void restoreRememberedAccount() {
        boolean rememberPwdState = UserSession.getInstance().isAccountSelect();
        String rememberAccount = UserSession.getInstance().getAccount();
        if (rememberPwdState) {
            rememberPwd.setSelected(UserSession.getInstance().isAccountSelect());
            if (!TextUtils.isEmpty(rememberAccount)) {
                // The limit of 2 splits only at the first 和, so a password containing 和 survives:
                // "abc和pw和x" gives account "abc" and password "pw和x".
                String[] accounts = rememberAccount.split("和", 2);
                b2bAccount.setText(accounts[0]);
                password.setText(accounts[1]);
            }
        } else {
            b2bAccount.setText("");
            password.setText("");
        }
    }

    /**
     * 更新登录按钮状态
     */
    public void updateLoginButtonState() {
        String account = b2bAccount.getText().toString();
        String pwd = password.getText().toString();
        // This only enables the button; submitLogin still re-checks the account and the
        // eight-character minimum.
        loginButton.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd));
    }

    /**
     * 提交登录
     */
    public void submitLogin() {
        String deviceToken;
        // Uses the JPush registration ID when one exists; otherwise a fixed fallback token is
        // sent.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(App.getInstance()))) {
            deviceToken = JPushInterface.getRegistrationID(App.getInstance());
        } else {
            deviceToken = "123123";
        }
        String pwd = password.getText().toString();
        String account = b2bAccount.getText().toString();
        // Checks run in the order account, password length, agreement. The first failure shows a
        // toast and stops, so only one message appears per tap. A seven-character password fails
        // here even though the button was enabled.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.p_input_account));
            return;
        }
        if (pwd.length() < 8) {
            ToastUtils.showToast(getString(R.string.p_input_valid_pwd));
            return;
        }
        if (!agree.isSelected()) {
            ToastUtils.showToast("请勾选隐私协议");
            return;
        }
        // Below API level 26 the method returns here without calling the presenter or showing any
        // message. Exceptions from the call are printed and swallowed.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                getPresenter().loginByAccount(SpUtils.isChinese(), account, pwd, deviceToken);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void initEvent() {
        // The watchers are attached before restoreRememberedAccount runs, so its setText calls
        // fire afterTextChanged and the button reflects the restored text. The earlier
        // updateLoginButtonState call covers the case where the restore sets no text.
        b2bAccount.addTextChangedListener(this);

        password.addTextChangedListener(this);

        initAgreementText();

        updateLoginButtonState();

        restoreRememberedAccount();
    }

    /**
     * 初始化用户协议文本
     */
    public void initAgreementText() {
        // A transparent highlight keeps tapped link text from being tinted. LinkMovementMethod is
        // what lets the clickable spans receive taps at all.
        tvAgree.setHighlightColor(getResources().getColor(android.R.color.transparent)); //不设置文本点击颜色
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // Each clickable span opens its own policy page in WebsAct; the plain text around the
        // spans is not clickable.
        SpannableStringBuilder stringBuilder = SpannableBuilder.create("我已同意并阅读")
                .append("《隐私协议》").setClickSpan(new ColorClickableSpan("#9699A3") {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebsAct.start5(B2BLoginActivity.this, "https://portal.example/apph5/#/subPackageC/settings" +
                            "/settingsPolicy/settingsPolicy");
                    }
                })
                .append("和")
                .append("《用户协议》").setClickSpan(new ColorClickableSpan("#9699A3") {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebsAct.start5(B2BLoginActivity.this, "https://portal.example/apph5/#/subPackageC/settings" +
                            "/settingsAgreeMent/settingsAgreeMent");
                    }
                }).build();

        tvAgree.setText(stringBuilder);
    }

    @OnClick({R.id.iv_pwd, R.id.iv_agree, R.id.iv_close, R.id.tv_login, R.id.tv_remember_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remember_pwd:
                rememberPwd.setSelected(!rememberPwd.isSelected());
                break;
            case R.id.iv_pwd:
            //切换密码明文/密文显示
                int inputType = !showPwd.isSelected() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) :
                        (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // setInputType can move the cursor, so the next line puts it back at the end of
                // the text.
                password.setInputType(inputType);
                password.setSelection(password.getText().toString().length());
                // Flipping the selection after setting the input type keeps the icon and the
                // visibility in step: unselected means the password is hidden.
                showPwd.setSelected(!showPwd.isSelected());
                break;
            case R.id.iv_agree:
                agree.setSelected(!agree.isSelected());
                break;
            case R.id.tv_login:
                // Taps on login must pass AppUtils.isClickAllowed(500), in addition to the
                // binding's debounced listener, before submitLogin runs.
                if (AppUtils.isClickAllowed(500)) {
                    submitLogin();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    public void onLoginSuccess(UserInfo userInfo, LoginTypeEnum loginType) {
        // The IM login runs asynchronously and its result is only logged. The navigation below
        // proceeds without waiting for it.
        V2TIMManager.getInstance().login(userInfo.id, UserSigUtil.genUserSig(userInfo.id), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LanguageUtils.log("腾讯用户登录失败：" + code + "<<<<" + desc);
            }

            @Override
            public void onSuccess() {
                LanguageUtils.log("腾讯用户登录成功");
            }
        });
        // Credentials are saved only after a successful login, so a failed attempt never
        // overwrites what was remembered.
        saveRememberedAccount();
        // A user with a mobile number is stored in UserSession and sent to HomeAct with the task
        // cleared, so Back cannot return to this screen. A user without one is passed to
        // BindPhoneAct as JSON and is not stored in the session here.
        if (!TextUtils.isEmpty(userInfo.mobile)) {
            UserSession.getInstance().setUserInfo(userInfo);
            //登陆成功
            startActivity(new Intent(this, HomeAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            //登陆成功，去绑定手机
            Gson gson = new Gson();
            Intent intent = new Intent(this, BindPhoneAct.class);
            intent.putExtra("userInfo", gson.toJson(userInfo));
            startActivity(intent);
        }

    }

    /**
     * These presenter callbacks get no reaction from this screen, so a failed login produces no UI
     * from this activity.
     */
    @Override
    public void onCodeSent() {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void showOneLogin(String s) {
    }

    private void saveRememberedAccount(){
        if (rememberPwd.isSelected()) {
            UserSession.getInstance().setAccountSelect(true);
            // Joins account and password with 和, the separator that restoreRememberedAccount
            // splits on: "user" and "pass1234" become "user和pass1234".
            UserSession.getInstance().setAccount(b2bAccount.getText().toString() + "和" + password.getText().toString());
        } else {
            // Unchecking clears both the stored string and the flag, so the next start shows empty
            // fields.
            UserSession.getInstance().setAccount("");
            UserSession.getInstance().setAccountSelect(false);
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
        // Both fields share this watcher, so an edit to either one re-evaluates the button.
        updateLoginButtonState();
    }
}
