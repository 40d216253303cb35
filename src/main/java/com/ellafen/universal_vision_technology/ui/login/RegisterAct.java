/*
 * Registration screen that works in one of two modes chosen by SpUtils.isInland(): inland sign-up
 * uses a mobile number and SMS code, and the other mode uses an email, a code and a password typed
 * twice. initEvent sets hints, row visibility and text watchers for the mode, then starts the
 * label load. afterTextChanged keeps the register button enabled only while the required fields
 * are non-empty. onClick dispatches to code sending, password visibility toggles, the label picker
 * or submitRegister. submitRegister validates input and posts a parameter map to a mode-specific
 * endpoint.
 */
package com.ellafen.universal_vision_technology.ui.login;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.utils.SpannableBuilder;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.LabelSelectListener;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ColorClickableSpan;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

public class RegisterAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements TextWatcher {

    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;

    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.llEnPwd)
    LinearLayout llEnPwd;
    @BindView(R.id.llEnPwdAgain)
    LinearLayout llEnPwdAgain;
    @BindView(R.id.tvCode)
    TextView tvSendCode;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    @BindView(R.id.tvLable)
    TextView tvLable;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdAgain)
    EditText etPwdAgain;

    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.ivPwdAgain)
    ImageView ivPwdAgain;

    /**
     * Position picked in the label dialog, stored as a decimal string. An empty string means no
     * label was chosen, and no label id is sent.
     */
    String selectedLabelIndex = "";
    /**
     * Display names kept index-aligned with userLabels, so a picker position can be used to look
     * up the matching bean.
     */
    List<String> labelNames = new ArrayList<>();
    List<UserLabelBean> userLabels = new ArrayList<>();

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Fetches the labels once from initEvent. userLabels is replaced by the response while
     * labelNames is appended to, one name per bean, which keeps both lists the same length. Inland
     * mode always shows name; otherwise it shows name when the device language is Chinese and
     * nameEn in any other language.
     */
    void loadUserLabels() {
        ApiClient.getApi().getUserLabels().enqueue(new BaseResponseCallback<DataResponse<List<UserLabelBean>>>(){
            @Override
            public void onSuccess(Call<DataResponse<List<UserLabelBean>>> call, DataResponse<List<UserLabelBean>> response) {
                userLabels = response.data;
                for (UserLabelBean item : userLabels) {
                    if (SpUtils.isInland()){
                        labelNames.add(item.name);
                    }else {
                        if (LanguageUtils.isChinese(App.getInstance())){
                            labelNames.add(item.name);
                        }else{
                            labelNames.add(item.nameEn);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }



    /**
     * Inland mode needs only phone and code to be non-empty. The other mode also requires both
     * password fields, whose watchers are attached only in that mode by initEvent.
     */
    public void updateRegisterButtonState() {
        String login_phone = etPhone.getText().toString();
        String login_code = etPhoneCode.getText().toString();

        if(SpUtils.isInland()){
            tvRegister.setEnabled(!TextUtils.isEmpty(login_phone) && !TextUtils.isEmpty(login_code));
        }else {
            String login_pwd = etPwd.getText().toString();
            String login_pwd_again = etPwdAgain.getText().toString();

            tvRegister.setEnabled(!TextUtils.isEmpty(login_phone) && !TextUtils.isEmpty(login_code) && !TextUtils.isEmpty(login_pwd) && !TextUtils.isEmpty(login_pwd_again));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateRegisterButtonState();
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without a request. In
     * inland mode the order is phone length. In the other mode it is email format, password
     * strength and password match. Both modes then check code length and the agreement checkbox.
     */
    public void submitRegister(){
        final String phone = etPhone.getText().toString();
        final String login_pwd = etPwd.getText().toString();
        final String login_pwd_again = etPwdAgain.getText().toString();
        final String code = etPhoneCode.getText().toString();

        if(SpUtils.isInland()) {
            // The input is capped at 11 characters in inland mode, so this check in effect
            // requires exactly 11.
            if (phone.length() < 11) {
                MessageToast.showMessage(getString(R.string.p_input_valid_phone));
                return;
            }
        }else {

            String pattern = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
            boolean isMatch = Pattern.matches(pattern, phone);

            if (!isMatch) {
                MessageToast.showMessage(getString(R.string.p_enter_email_format));
                return;
            }

            // Requires 8 to 20 characters drawn from letters, digits and non-word symbols. Each
            // lookahead rejects passwords missing one class (symbol, uppercase, digit or
            // lowercase). Abcdefg1 fails for lack of a symbol; Abcdef1! passes. An underscore is
            // never accepted because it is neither in the allowed class nor a non-word character.
            String pattern1 = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,20}$";
            boolean isMatch1 = Pattern.matches(pattern1, login_pwd);
            if (!isMatch1) {
                MessageToast.showMessage(getString(R.string.pwd_required));
                return;
            }

            if(!login_pwd.equals(login_pwd_again)){
                MessageToast.showMessage(getString(R.string.two_pwds_not_match));
                return;
            }

        }

        // Codes shorter than six characters are rejected before any request is made.
        if(TextUtils.isEmpty(code) || code.length()<6){
            MessageToast.showMessage(getString(R.string.p_input_code));
            return;
        }

        // The checkbox state lives in the view's selected flag, which onClick toggles.
        if(!ivAgree.isSelected()){
            MessageToast.showMessage("请勾选隐私协议");
            return;
        }

        tvLable.getText().toString().equals("");

        // The account goes under email or mobile depending on the mode. Passwords are added only
        // outside inland mode, matching the fields that are visible.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        if(!SpUtils.isInland()) {
            params.put("email", phone);
        }else {
            params.put("mobile", phone);
        }
        // If the push service has no registration id yet, a fixed literal value is sent instead.
        params.put("registrationId", !StringUtils.isEmpty(JPushInterface.getRegistrationID(App.getInstance())) ? JPushInterface.getRegistrationID(App.getInstance()) :"123123");

        if(!SpUtils.isInland()) {
            params.put("newPassword", login_pwd);
            params.put("newPasswordTwo", login_pwd_again);
        }

        if(!selectedLabelIndex.equals("")) {
            // Parses the stored picker position back to an int and sends the id of the bean at
            // that index in userLabels.
            params.put("userLabelId", userLabels.get(Integer.parseInt(selectedLabelIndex)).id);
        }

        // The endpoint name passed to registerUser is picked by mode, and the same map shape is
        // sent to either endpoint.
        ApiClient.getInitializedApi().registerUser(SpUtils.isInland()?"insertInlandUser":"insertOverseasUser",params).enqueue(new BaseResponseCallback<DataResponse<UserInfo>>() {
            @Override
            public void onSuccess(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                // On success the screen is closed, the returned user is stored in the session, and
                // a web page for the next step is opened.
                finish();
                UserSession.getInstance().setUserInfo(response.data);
                WebsAct.start5(RegisterAct.this, "https://portal.example/apph5/#/subPackageD/loginIdentity/loginIdentity");
            }
        });

    }

    /**
     * Requests an emailed code. The resend countdown on the code button starts only after a
     * successful response, so a failed request leaves the button usable.
     */
    public void sendEmailCode(String phone){
        Map<String, String> params = new HashMap<>();
        params.put("email", phone);
        ApiClient.getApi().getEmailCode(params).enqueue(new BaseResponseCallback<DataResponse<String>>(){
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }

    /**
     * SMS counterpart of sendEmailCode, sending the number under the mobile key.
     */
    public void sendPhoneCode(String phone){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClient.getApi().getPhoneCode(params).enqueue(new BaseResponseCallback<DataResponse<String>>(){
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                CommonUtils.startCountdown(App.getInstance(), tvSendCode);
                MessageToast.showMessage(response.msg);
            }
        });
    }

    public void setupAgreementText(){
        // LinkMovementMethod is needed for the clickable spans to receive taps. The transparent
        // highlight color hides the tint that would otherwise flash on the tapped span.
        tvAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        if(SpUtils.isInland()) {
            // Builds the agreement sentence with two clickable spans, each opening its policy page
            // in WebsAct.
            SpannableStringBuilder spannableStringBuilder = SpannableBuilder.create("我已同意并阅读").append("《隐私协议》").appendClickable(new ColorClickableSpan("#9699A3") {
                @Override
                public void onClick(@NotNull View widget) {
                    WebsAct.start5(RegisterAct.this, "https://portal.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                }
            }).append("和").append("《用户协议》").appendClickable(new ColorClickableSpan("#9699A3") {
                @Override
                public void onClick(@NotNull View widget) {
                    WebsAct.start5(RegisterAct.this, "https://portal.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                }
            }).build();
            tvAgree.setText(spannableStringBuilder);
        }else {
            // Outside inland mode, each text piece is picked per call by the device language, so
            // the sentence is shown in either Chinese or English.
            SpannableStringBuilder spannableStringBuilder = SpannableBuilder.create(LanguageUtils.isChinese(this)?"我已同意并阅读":"I agreeto the ").append(LanguageUtils.isChinese(this)?"《隐私协议》":" Privacy Agreement ").appendClickable(new ColorClickableSpan("#9699A3") {

                @Override
                public void onClick(@NotNull View widget) {
                    WebsAct.start5(RegisterAct.this, "https://portal.example/apph5/#/subPackageC/settings/settingsPolicy/settingsPolicy");
                }
            }).append(LanguageUtils.isChinese(this)?"和":" and ").append(LanguageUtils.isChinese(this)?"《用户协议》":" User Agreement ").appendClickable(new ColorClickableSpan("#9699A3") {
                @Override
                public void onClick(@NotNull View widget) {
                    WebsAct.start5(RegisterAct.this, "https://portal.example/apph5/#/subPackageC/settings/settingsAgreeMent/settingsAgreeMent");
                }
            }).build();
            tvAgree.setText(spannableStringBuilder);
        }
    }

    @Override
    protected void initEvent() {
        // Phone and code watchers are needed in both modes because updateRegisterButtonState
        // always reads those two fields.
        etPhoneCode.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        setupAgreementText();
        loadUserLabels();
        if(SpUtils.isInland()) {
            tvPhoneLogin.setText(getString(R.string.verification_phone));
            etPhone.setHint(getString(R.string.p_input_phone));
            etPhoneCode.setHint(getString(R.string.p_input_code));
            etPwd.setHint(getString(R.string.p_input_pwd));
            etPwdAgain.setHint(getString(R.string.p_input_new_pwd_again));
            tvRegister.setText(getString(R.string.register));
            tvSendCode.setText(getString(R.string.get_code));
            tvLable.setText(getString(R.string.p_selectlable));

            // Password rows are hidden in inland mode, and submitRegister neither validates nor
            // sends passwords there.
            llEnPwdAgain.setVisibility(View.GONE);
            llEnPwd.setVisibility(View.GONE);
            // Caps the phone number at 11 characters; submitRegister rejects anything shorter.
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else {
            tvPhoneLogin.setText(getString(R.string.register_nowen));
            etPhone.setHint(getString(R.string.p_input_accounten));
            etPhoneCode.setHint(getString(R.string.p_input_codeen));
            etPwd.setHint(getString(R.string.p_input_pwden));
            etPwdAgain.setHint(getString(R.string.p_input_new_pwd_againen));
            tvRegister.setText(getString(R.string.register_nowen));
            tvSendCode.setText(getString(R.string.get_codeen));
            tvLable.setText(getString(R.string.p_selectlableen));

            // The password fields feed the button state only in this mode, matching the four-field
            // check in updateRegisterButtonState.
            etPwd.addTextChangedListener(this);
            etPwdAgain.addTextChangedListener(this);
            // Switches the account field to plain text so that email addresses can be typed into
            // it.
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        }

    }

    /**
     * Handles every clickable control on this screen in one method, keyed by view id.
     */
    @OnClick({R.id.tvRegister,R.id.ivClose,R.id.tvCode,R.id.ivAgree,R.id.ivPwd,R.id.ivPwdAgain,R.id.tvLable})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvRegister:
                submitRegister();
                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivAgree:
                // Flips the selected flag that submitRegister reads as agreement.
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case R.id.ivPwd:
                // The selected flag means the password is currently shown. A selected icon
                // switches the field back to masked, an unselected one reveals it, and then the
                // flag is flipped. The caret is moved to the end because changing the input type
                // can reset it.
                etPwd.setInputType(ivPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwd.setSelected(!ivPwd.isSelected());
                break;
            case R.id.ivPwdAgain:
                etPwdAgain.setInputType(ivPwdAgain.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                ivPwdAgain.setSelected(!ivPwdAgain.isSelected());
                break;
            case R.id.tvCode:
                // An empty account field blocks the request. A non-empty one goes to SMS in inland
                // mode and to email otherwise.
                if(TextUtils.isEmpty(etPhone.getText().toString())){
                    MessageToast.showMessage(getString(R.string.p_input_phone));
                    return;
                }
                if(SpUtils.isInland()) {
                    sendPhoneCode(etPhone.getText().toString());
                }else {
                    sendEmailCode(etPhone.getText().toString());
                }
                break;
            case R.id.tvLable:
                // Shows labelNames in a picker. If the label request has not returned yet, the
                // list is still empty.
                DialogUtils.showPickerDialog(this, R.layout.dialog_select, labelNames, new LabelSelectListener() {

                    @Override
                    public void onSelected(Object item) {
                        // The picked item is turned into a string and parsed back to an int to
                        // look up the name. This relies on the dialog passing the position index.
                        selectedLabelIndex  = item+"";
                        tvLable.setText(labelNames.get(Integer.parseInt(selectedLabelIndex)));
                    }
                });

                break;
        }

    }
}
