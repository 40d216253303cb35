/*
 * Runs the login screen, which has two modes held in loginType: phone number plus SMS code, and
 * account plus password. It also offers two third-party entries, both gated by the agreement
 * checkbox ivAgree. Every input field reports to updateLoginButtonState through the TextWatcher
 * callbacks, and submitLogin validates the active mode before handing off to LoginPresenter. The
 * presenter calls back onCodeSent, onLoginSuccess, onLoginFailed and showOneLogin. The
 * remember-password choice is saved through UserSession in one of two separate stores chosen by
 * SpUtils.isChinese(). initEvent builds the screen and runs again from onNewIntent with
 * firstLaunch cleared, and the close and back paths go to HomeAct unless the screen was opened
 * from settings.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.utils.SpannableBuilder;
import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.enums.LoginTypeEnum;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.mine.setting.SettingAct;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.UserSigUtil;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.ColorClickableSpan;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.socialize.UMShareAPI;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 登录Activity
 */
public class LoginAct extends BaseMvpAct<LoginView, LoginPresenter> implements LoginView, TextWatcher {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvNoAccount)
    TextView tvNoAccount;
    @BindView(R.id.tvRegisterNow)
    TextView tvRegisterNow;
    /**
     * The selected state of this view acts as the agreement checkbox; each submit path and both
     * third-party buttons refuse to proceed while it is unselected.
     */
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.tvOtherLogin)
    TextView tvOtherLogin;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.llAccountView)
    LinearLayout llAccountView;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    /**
     * Bound to R.id.tvCode; it receives the countdown in onCodeSent once the presenter reports the
     * code was sent.
     */
    @BindView(R.id.tvCode)
    TextView tvSendCode;
    @BindView(R.id.llPhoneView)
    LinearLayout llPhoneView;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    /**
     * The selected state is the remember-password flag, which saveRememberState reads after a
     * successful account login and restoreRememberedCredentials sets on startup.
     */
    @BindView(R.id.tvRememberPwd)
    TextView tvRememberPwd;
    // 登录方式："phone" 为手机号登录，"account" 为账号密码登录
    private String loginType = "phone";

    /**
     * Cleared in onNewIntent, so only the first initEvent call takes the full setup branch
     * regardless of language.
     */
    boolean firstLaunch = true;

    /**
     * 从设置退出来
     */
    boolean redirectFromSetting() {
        // Returns true only when the launching intent carries type "setting"; callers then skip
        // their own HomeAct launch, so the two navigations never both happen.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("setting")) {
            App.getInstance().finishActivitiesOf(SettingAct.class);
            // The extra type "setting" is forwarded to HomeAct, and the NEW_TASK | CLEAR_TASK
            // flags make it the only activity left in the task.
            final Intent intent = new Intent(LoginAct.this, HomeAct.class).putExtra("type", "setting");
            /*清空任务栈后打开首页*/
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @androidx.annotation.NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateLoginButtonState();
    }


    /**
     * 恢复记住的账号密码
     */
    public void restoreRememberedCredentials() {
        // Chinese locale reads the accountSelect/account pair, while any other locale reads the
        // separate langremSelect/langrem pair, so each language keeps its own remembered
        // credentials.
        if (SpUtils.isChinese()) {
            boolean accountSelect = UserSession.getInstance().isAccountSelect();

            String account = UserSession.getInstance().getAccount();

            if (accountSelect) {
                tvRememberPwd.setSelected(UserSession.getInstance().isAccountSelect());
                if (!TextUtils.isEmpty(account)) {
                    // The stored value is "account和password" as written by saveRememberState; the
                    // limit of 2 splits only at the first 和, so "alice和pa和ss" gives "alice" and
                    // "pa和ss".
                    String[] split = account.split("和", 2);
                    etAccount.setText(split[0]);
                    etPwd.setText(split[1]);
                }
            } else {
                // Clears both fields when remembering is off; the selected state of tvRememberPwd
                // is left as it is.
                etAccount.setText("");
                etPwd.setText("");
            }
        } else {
            // Same steps as the Chinese branch, but reading the langrem pair.
            boolean accountSelect = UserSession.getInstance().isLangremSelect();
            String account = UserSession.getInstance().getLangrem();
            if (accountSelect) {
                tvRememberPwd.setSelected(UserSession.getInstance().isLangremSelect());
                if (!TextUtils.isEmpty(account)) {
                    String[] split = account.split("和", 2);
                    etAccount.setText(split[0]);
                    etPwd.setText(split[1]);
                }
            } else {
                etAccount.setText("");
                etPwd.setText("");
            }
        }
    }

    /**
     * In phone mode only phone and code must be non-empty. In a non-Chinese locale the account
     * check runs afterwards even in phone mode and overwrites the enabled state, so there the
     * button follows the account and password fields.
     */
    public void updateLoginButtonState() {
        // Phone login validation
        if ("phone".equals(loginType)) {
            String phone = etPhone.getText().toString();
            String code = etPhoneCode.getText().toString();
            boolean phoneOk = !TextUtils.isEmpty(phone);
            boolean codeOk = !TextUtils.isEmpty(code);
            tvLogin.setEnabled(phoneOk && codeOk);
        }
        // Account login validation
        if ("account".equals(loginType) || !SpUtils.isChinese()) {
            // Both fields only need to be non-empty here; length rules are applied later in
            // submitLogin.
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();
            boolean accountOk = !TextUtils.isEmpty(account);
            boolean pwdOk = !TextUtils.isEmpty(pwd);
            tvLogin.setEnabled(accountOk && pwdOk);
        }
    }


    /**
     * 提交登录
     */
    public void submitLogin() {
        // Starts from a fixed default and replaces it with the JPush registration ID only when
        // JPush returns a non-empty one.
        String registrationID = "123123";
        if (!StringUtils.isEmpty(JPushInterface.getRegistrationID(App.getInstance()))) {
            registrationID = JPushInterface.getRegistrationID(App.getInstance());
        }
        // Phone login submit
        if ("phone".equals(loginType) && SpUtils.isChinese()) {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortRes(R.string.p_input_phone);
                return;
            }
            // Requires exactly 11 characters with a leading "1", so a 10-character entry or one
            // starting with "2" is rejected; the earlier empty check keeps substring(0, 1) from
            // seeing an empty string.
            if (!(phone.substring(0, 1).equals("1")) || phone.length() != 11) {
                ToastUtils.showShortRes(R.string.p_input_valid_phone);
                return;
            }
            if (TextUtils.isEmpty(etPhoneCode.getText().toString())) {
                MessageToast.showMessage(getString(R.string.p_input_code));
                return;
            }
            if (!ivAgree.isSelected()) {
                MessageToast.showMessage("请勾选隐私协议");
                return;
            }
            // The phone and account branches never both run: this one needs phone mode in a
            // Chinese locale, and the next one needs account mode or a non-Chinese locale.
            getPresenter().loginByMobile(phone, etPhoneCode.getText().toString(), registrationID);
        }
        // Account login submit
        if ("account".equals(loginType) || !SpUtils.isChinese()) {
            // The local named account holds the password field text and pwd holds the account
            // field text. The empty check therefore applies to the account field and the
            // 8-character minimum to the password field, and loginByAccount receives account text
            // then password text.
            String account = etPwd.getText().toString();
            String pwd = etAccount.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                MessageToast.showMessage(getString(R.string.p_input_account));
                return;
            }
            if (account.length() < 8) {
                MessageToast.showMessage(getString(R.string.p_input_valid_pwd));
                return;
            }
            if (!ivAgree.isSelected()) {
                MessageToast.showMessage("请勾选隐私协议");
                return;
            }
            // The locale flag is passed along so the presenter can tell which login variant to
            // use.
            getPresenter().loginByAccount(SpUtils.isChinese(), pwd, account, registrationID);
        }
    }


    private static String dumpBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        } else {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                builder.append(key).append("=>").append(bundle.get(key)).append("\n");
            }
            return builder.toString();
        }
    }

    /**
     * 支付宝登录
     */
    public void loginWithAlipay() {
        Map<String, String> extras = new HashMap<>();
        extras.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        WeakReference<Context> weakRef = new WeakReference<>(this);

        // Runs the Alipay OpenAuthTask with the AccountAuth biz type, and the result arrives
        // asynchronously in the callback below.
        new com.alipay.sdk.app.OpenAuthTask(this).execute("__alipaysdkdemo__", com.alipay.sdk.app.OpenAuthTask.BizType.AccountAuth, extras, new com.alipay.sdk.app.OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle bundle) {
                // Uses the weak reference to skip the presenter call if the activity has been
                // collected. Only a result_code of "SUCCESS" passes its auth_code on to
                // loginByAlipay; any other result is dropped without a message.
                if (weakRef.get() != null) {
                    if (bundle.getString("result_code").equals("SUCCESS")) {
                        String auth_code = bundle.getString("auth_code");
                        getPresenter().loginByAlipay(auth_code);
                    }
                }
            }
        }, true);
    }

    @Override
    public void onCodeSent() {
        // Starts the countdown on the send-code view only after the presenter confirms the code
        // was sent, not when the button is tapped.
        CommonUtils.startCountdown(App.getInstance(), tvSendCode);
    }

    /**
     * 初始化协议相关
     */
    public void setupAgreementText() {
        // LinkMovementMethod lets the ClickableSpans below receive taps, and the transparent
        // highlight hides the tap background on the linked text.
        tvAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        if (SpUtils.isChinese()) {
            // Builds "agree" text with two clickable spans, one for the privacy policy page and
            // one for the user agreement page, each opened in WebsAct.
            SpannableStringBuilder spannableBuilder = SpannableBuilder.create("我已同意并阅读")
                    .append("《隐私协议》").setClickSpan(new ColorClickableSpan("#9699A3") {
                        @Override
                        public void onClick(@org.jetbrains.annotations.NotNull View widget) {
                            WebsAct.start5(LoginAct.this, "https://h5.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                        }
                    }).append("和").append("《用户协议》").setClickSpan(new ColorClickableSpan("#9699A3") {
                        @Override
                        public void onClick(@org.jetbrains.annotations.NotNull View widget) {
                            WebsAct.start5(LoginAct.this, "https://h5.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                        }
                    }).build();
            tvAgree.setText(spannableBuilder);
        } else {
            // English counterpart of the text above, with the same two targets.
            SpannableStringBuilder spannableBuilder = SpannableBuilder.create("I agreeto the ")
                    .append(" Privacy Agreement ").setClickSpan(new ColorClickableSpan("#9699A3") {
                        @Override
                        public void onClick(@org.jetbrains.annotations.NotNull View widget) {
                            WebsAct.start5(LoginAct.this, "https://h5.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                        }
                    }).append(" and ").append(" User Agreement ").setClickSpan(new ColorClickableSpan("#9699A3") {
                        @Override
                        public void onClick(@org.jetbrains.annotations.NotNull View widget) {
                            WebsAct.start5(LoginAct.this, "https://h5.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                        }
                    }).build();
            tvAgree.setText(spannableBuilder);
        }
    }

    @Override
    protected void initEvent() {
        // Closes any open HomeAct so that leaving this screen opens a fresh one.
        App.getInstance().finishActivitiesOf(HomeAct.class);
        ivPwd.setSelected(false);
        // All four fields report to afterTextChanged, so typing in either mode refreshes the login
        // button.
        etPhone.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
        etAccount.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        // The first launch always shows the phone-login toggle and divider and applies the current
        // loginType layout, without checking the language.
        if (firstLaunch) {
            SpUtils.putString("account_type", "HOME");
            tvAccountLogin.setText(getString(R.string.account_pwd));
            etAccount.setHint(getString(R.string.p_input_account));
            etPwd.setHint(getString(R.string.p_input_pwd));
            tvRememberPwd.setText(getString(R.string.remember_pwd));
            tvForgetPwd.setText(getString(R.string.forget_pwd));
            tvLogin.setText(getString(R.string.login));
            tvNoAccount.setText(getString(R.string.no_account));
            tvRegisterNow.setText(getString(R.string.register_now));
            tvOtherLogin.setText(getString(R.string.other_login_way));
            if (loginType.equals("account")) {
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#AFB3BF"));
                tvAccountLogin.setTextColor(Color.parseColor("#03091A"));
                llAccountView.setVisibility(View.VISIBLE);
                llPhoneView.setVisibility(View.GONE);
            } else if (loginType.equals("phone")) {
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#03091A"));
                tvAccountLogin.setTextColor(Color.parseColor("#AFB3BF"));
                llAccountView.setVisibility(View.GONE);
                llPhoneView.setVisibility(View.VISIBLE);
            }
            tvPhoneLogin.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
        } else {
            // On later intents the labels and layout are refreshed only in a Chinese locale, and a
            // non-Chinese locale keeps what is already on screen.
            if (SpUtils.isChinese()) {
                tvAccountLogin.setText(getString(R.string.account_pwd));
                etAccount.setHint(getString(R.string.p_input_account));
                etPwd.setHint(getString(R.string.p_input_pwd));
                tvRememberPwd.setText(getString(R.string.remember_pwd));
                tvForgetPwd.setText(getString(R.string.forget_pwd));
                tvLogin.setText(getString(R.string.login));
                tvNoAccount.setText(getString(R.string.no_account));
                tvRegisterNow.setText(getString(R.string.register_now));
                tvOtherLogin.setText(getString(R.string.other_login_way));
                if (loginType.equals("account")) {
                    tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvPhoneLogin.setTextColor(Color.parseColor("#AFB3BF"));
                    tvAccountLogin.setTextColor(Color.parseColor("#03091A"));
                    llAccountView.setVisibility(View.VISIBLE);
                    llPhoneView.setVisibility(View.GONE);
                } else if (loginType.equals("phone")) {
                    tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvPhoneLogin.setTextColor(Color.parseColor("#03091A"));
                    tvAccountLogin.setTextColor(Color.parseColor("#AFB3BF"));
                    llAccountView.setVisibility(View.GONE);
                    llPhoneView.setVisibility(View.VISIBLE);
                }
                tvPhoneLogin.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
            }
        }
        // Restoring goes after the watchers are attached, so any setText there also updates the
        // button. The final updateLoginButtonState call covers the case where nothing was
        // restored.
        restoreRememberedCredentials();
        setupAgreementText();
        updateLoginButtonState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which the UMeng social SDK needs in order to finish its
        // third-party authorization callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void onBackPressed() {
        // Marks the app as no longer in the foreground after the default back handling.
        super.onBackPressed();
        ((App) getApplication()).setForeground(false);
    }

    @OnClick({R.id.ivClose, R.id.tvPhoneLogin, R.id.tvAccountLogin, R.id.tvCode, R.id.tvLogin, R.id.tvRegisterNow, R.id.flWxLogin, R.id.flPaypalLogin, R.id.tvRememberPwd, R.id.ivPwd, R.id.tvForgetPwd, R.id.ivAgree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Without a settings origin the screen closes and opens HomeAct. In both cases the
                // app is then marked as not in the foreground.
                if (!redirectFromSetting()) {
                    finish();
                    startActivity(new Intent(this, HomeAct.class));
                }
                ((App) getApplication()).setForeground(false);
                break;
            case R.id.tvPhoneLogin:
                //手机号登录
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#03091A"));
                tvAccountLogin.setTextColor(Color.parseColor("#AFB3BF"));
                llAccountView.setVisibility(View.GONE);
                llPhoneView.setVisibility(View.VISIBLE);
                loginType = "phone";
                updateLoginButtonState();
                break;
            case R.id.tvAccountLogin:
                //账号密码登录
                tvAccountLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPhoneLogin.setTextColor(Color.parseColor("#AFB3BF"));
                tvAccountLogin.setTextColor(Color.parseColor("#03091A"));
                llAccountView.setVisibility(View.VISIBLE);
                llPhoneView.setVisibility(View.GONE);
                loginType = "account";
                updateLoginButtonState();
                break;
            case R.id.tvCode:
                //发送验证码
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    getPresenter().sendCode(etPhone.getText().toString());
                } else {
                    MessageToast.showMessage(getString(R.string.p_input_phone));
                }
                break;
            case R.id.tvRegisterNow:
                startActivity(new Intent(this, RegisterAct.class));
                break;
            case R.id.tvLogin:
                // submitLogin runs only when AppUtils.isClickAllowed(500) returns true.
                if (AppUtils.isClickAllowed(500)) {
                    submitLogin();
                }
                break;
            case R.id.ivPwd:
                // An unselected ivPwd means the password is hidden, so this switches to visible
                // text, and the next tap switches back. Changing the input type is followed by
                // moving the cursor to the end of the text.
                etPwd.setInputType(!ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwd.setSelected(!ivPwd.isSelected());
                break;
            case R.id.ivAgree:
                // Toggles the agreement flag that the submit and third-party paths check.
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case R.id.flWxLogin:
                // The agreement must be checked before loginByPlatform starts the platform login
                // with index 0.
                if (!ivAgree.isSelected()) {
                    MessageToast.showMessage("请勾选隐私协议");
                } else {
                    getPresenter().loginByPlatform(LoginAct.this, 0);
                }
                break;
            case R.id.flPaypalLogin:
                // This button leads to loginWithAlipay once the agreement is checked.
                if (!ivAgree.isSelected()) {
                    MessageToast.showMessage("请勾选隐私协议");
                } else {
                    loginWithAlipay();
                }
                break;
            case R.id.tvForgetPwd://忘记密码
                // Opens ChangePasswordActivity with the entered account passed as "username"; an
                // empty account field only shows a prompt.
                if (!TextUtils.isEmpty(etAccount.getText().toString())) {
                    startActivity(new Intent(LoginAct.this, ChangePasswordActivity.class).putExtra("username", etAccount.getText().toString()));
                } else {
                    MessageToast.showMessage("请输入账号");
                }
                break;
            case R.id.tvRememberPwd://记住密码
                // Only flips the flag; nothing is saved until a successful account login reaches
                // saveRememberState.
                tvRememberPwd.setSelected(!tvRememberPwd.isSelected());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back it marks the app as not in the foreground, opens HomeAct unless
        // redirectFromSetting navigated, then still runs the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((App) getApplication()).setForeground(false);
            if (!redirectFromSetting()) {
                startActivity(new Intent(this, HomeAct.class));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so setup runs again through the non-first-launch
        // branch of initEvent.
        firstLaunch = false;
        initEvent();
    }

    @Override
    public void onLoginFailed() {
        // Shows the account-locked message with cancel and confirm buttons; the listener's method
        // body is empty, so neither button triggers any follow-up action.
        DialogUtils.showConfirmDialog(LoginAct.this, getString(R.string.t_a_is_lockedp_contact), getString(R.string.tips),
                getString(R.string.cancel), getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {

                    @Override
                    public void onItemClick2(View view, String o) {
                    }
                });
    }

    /**
     * Starts the Tencent IM login with the user id and a signature from UserSigUtil. That result
     * is only logged and does not affect navigation, which continues at once below.
     */
    @Override
    public void onLoginSuccess(UserInfo data, LoginTypeEnum type) {
        /*腾讯IM 登录*/
        V2TIMManager.getInstance().login(data.id, UserSigUtil.genUserSig(data.id), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LanguageUtils.log("腾讯用户登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                LanguageUtils.log("腾讯用户登录失败：" + code + "<<<<" + desc);
            }
        });
        // Remembered credentials are saved only for account logins, because only those come from
        // the account and password fields.
        if (LoginTypeEnum.ACCOUNT.equals(type)) {
            saveRememberState();//保存记住密码的状态
        }
        // A user with a mobile number is stored in UserSession and sent to HomeAct in a cleared
        // task. A user without one is not stored here and goes to BindPhoneAct instead.
        if (StringUtils.isNotEmpty(data.mobile)) {
            UserSession.getInstance().setUserInfo(data);
            startActivity(new Intent(LoginAct.this, HomeAct.class).setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // The user info travels to BindPhoneAct as a Gson JSON string in the "userInfo" extra.
            Gson serializer = new Gson();
            startActivity(new Intent(LoginAct.this, BindPhoneAct.class).putExtra("userInfo", serializer.toJson(data)));
        }
    }

    @Override
    public void showOneLogin(String result) {
        // A result of "1" opens HomeAct in a cleared task, and any other value opens the identity
        // web page.
        if (result.equals("1")) {
            final Intent intent = new Intent(LoginAct.this, HomeAct.class);
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            WebsAct.start5(LoginAct.this, "https://h5.example/apph5/#/subPackageD/loginIdentity/loginIdentity");
        }
        // Both outcomes close this screen.
        finish();

    }

    /**
     * 保存记住密码的状态
     */

    private void saveRememberState() {
        // Writes to the Chinese or non-Chinese store, matching the pair that
        // restoreRememberedCredentials reads for the same locale.
        if (tvRememberPwd.isSelected()) {
            if (SpUtils.isChinese()) {
                UserSession.getInstance().setAccountSelect(true);
                // Joins the values with 和, which the restore step splits at its first occurrence.
                UserSession.getInstance().setAccount(etAccount.getText().toString() + "和" + etPwd.getText().toString());
            } else {
                UserSession.getInstance().setLangremSelect(true);
                UserSession.getInstance().setLangrem(etAccount.getText().toString() + "和" + etPwd.getText().toString());
            }
        } else {
            // With remembering off, the stored value for the current locale is blanked and its
            // flag cleared; the other locale's store is left untouched.
            if (SpUtils.isChinese()) {
                UserSession.getInstance().setAccount("");
                UserSession.getInstance().setAccountSelect(false);
            } else {
                UserSession.getInstance().setLangremSelect(false);
                UserSession.getInstance().setLangrem("");
            }
        }
    }
}
