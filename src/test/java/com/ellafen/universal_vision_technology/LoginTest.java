/*
 * Drives the log-in, registration, password-reset and phone-binding screens end to end under
 * Robolectric. Each test reaches LoginAct through the signed-out home screen's mine tab, fills
 * fields and taps buttons through helpers, and waits for the test server's answers. It then checks
 * the shared UserSession, the next started activity, the latest toast or the server's stored
 * users. The tap helper keeps one static timestamp across all tests, so taps stay spaced out even
 * between tests.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.ChangePasswordActivity;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.login.RegisterAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Log in (phone code, password, WeChat, Alipay), register, reset a password, agreements, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /** No account is remembered from an earlier test (the preferences outlive a test). */
    @Before
    public void forgetRememberedAccount() {
        // Both the remember flag and the stored account are reset, so credentials saved by
        // passwordLoginRemembers cannot prefill the form that another test opens.
        UserSession.getInstance().setAccountSelect(false);
        UserSession.getInstance().setAccount("");
    }

    /** The code goes out with a countdown on the button; phone + code signs in and lands on HomeAct. */
    @Test
    public void phoneCodeLogin() {
        LoginAct login = openLogin();
        type(login, R.id.etPhone, "13800000002");
        tap(login, R.id.tvCode);
        // Waiting for the countdown text gives the code request time to reach the server before
        // the code is read back on the next line.
        waitFor(() -> text(login, R.id.tvCode).endsWith("s "));
        type(login, R.id.etPhoneCode, StubServer.lastCode("13800000002"));
        // The agreement box must be ticked first; loginChecksAndRefusals shows that login is
        // otherwise refused with a toast.
        tap(login, R.id.ivAgree);
        tap(login, R.id.tvLogin);
        waitFor(() -> UserSession.getInstance().isLogin());
        // The phone 13800000002 belongs to the server's user with id "2", the same account that
        // forgottenPasswordByMobile resets.
        assertEquals("2", UserSession.getInstance().getUserInfo().id);
        follow(login, HomeAct.class);
    }

    /** Salt, then md5(password + salt); "remember" fills the account and password in next time. */
    @Test
    public void passwordLoginRemembers() throws InterruptedException {
        LoginAct login = openLogin();
        // Switches the form from phone-code to account and password mode, which is where etAccount
        // and etPwd are used.
        tap(login, R.id.tvAccountLogin);
        type(login, R.id.etAccount, "dealer01");
        type(login, R.id.etPwd, "Test@1234");
        // Remember is ticked before logging in, so the credentials are stored once the login
        // succeeds.
        tap(login, R.id.tvRememberPwd);
        tap(login, R.id.ivAgree);
        tap(login, R.id.tvLogin);
        waitFor(() -> UserSession.getInstance().isLogin());
        assertEquals("dealer01", UserSession.getInstance().getUserInfo().userName);
        follow(login, HomeAct.class);
        settle();   // the home screen's own requests answer before the user is signed out

        // Clearing the session signs out but keeps the remembered credentials, which a freshly
        // opened LoginAct reads back into its fields.
        UserSession.getInstance().clear();
        LoginAct again = openLogin();
        assertEquals("dealer01", text(again, R.id.etAccount));
        assertEquals("Test@1234", text(again, R.id.etPwd));
    }

    /** WeChat makes a new account without a phone; binding a phone of another account asks first (201). */
    @Test
    public void wechatLoginThenBindTakenPhone() {
        LoginAct login = openLogin();
        tap(login, R.id.ivAgree);
        tap(login, R.id.flWxLogin);
        // This flow ends by starting a screen rather than signing in, so the wait is on any
        // started activity, and the next line shows no session exists yet.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(UserSession.getInstance().isLogin());
        BindPhoneAct bind = follow(login, BindPhoneAct.class);

        type(bind, R.id.etPhone, "13800000001");
        tap(bind, R.id.tvCode);
        waitFor(() -> text(bind, R.id.tvCode).endsWith("s "));
        type(bind, R.id.etPhoneCode, StubServer.lastCode("13800000001"));
        tap(bind, R.id.tvUpdate);
        // A one-element array lets the polling lambda hand the dialog it found back to the test.
        Dialog[] confirm = new Dialog[1];
        // A dialog without tvContent is not the confirmation, so polling continues until the
        // latest dialog has that view.
        waitFor(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].findViewById(R.id.tvContent) != null);
        assertTrue(((TextView) confirm[0].findViewById(R.id.tvContent)).getText().toString().contains("已绑定其他账号"));
        // tvRight confirms that the phone should move to this account.
        confirm[0].findViewById(R.id.tvRight).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        UserInfo me = UserSession.getInstance().getUserInfo();
        assertTrue(UserSession.getInstance().isLogin());
        // The phone is moved rather than shared: the new account now holds it, and dealer01's
        // mobile is left empty.
        assertEquals("13800000001", user("id", me.id).get("mobile").getAsString());
        assertEquals("", user("userName", "dealer01").get("mobile").getAsString());
    }

    /** Alipay makes a new account, a free phone is bound (200); the next Alipay sign-in goes home. */
    @Test
    public void alipayLoginBindPhoneThenAgain() {
        LoginAct login = openLogin();
        tap(login, R.id.ivAgree);
        tap(login, R.id.flPaypalLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneAct bind = follow(login, BindPhoneAct.class);
        type(bind, R.id.etPhone, "13900000088");
        tap(bind, R.id.tvCode);
        // Here the wait is on the server having a code instead of on the countdown, so the next
        // line always reads a non-null code.
        waitFor(() -> StubServer.lastCode("13900000088") != null);
        type(bind, R.id.etPhoneCode, StubServer.lastCode("13900000088"));
        tap(bind, R.id.tvUpdate);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals("13900000088", user("id", UserSession.getInstance().getUserInfo().id).get("mobile").getAsString());

        // The second sign-in uses the same Alipay identity, which now has a bound phone, so it
        // signs in and goes home instead of to BindPhoneAct.
        UserSession.getInstance().clear();
        LoginAct again = openLogin();
        tap(again, R.id.ivAgree);
        tap(again, R.id.flPaypalLogin);
        waitFor(() -> UserSession.getInstance().isLogin());
        follow(again, HomeAct.class);
    }

    /** Register by mobile with a label from the picker; the new account is signed in and the identity page opens. */
    @Test
    public void registerByMobile() throws Exception {
        LoginAct login = openLogin();
        tap(login, R.id.tvRegisterNow);
        RegisterAct register = follow(login, RegisterAct.class);
        // the label picker: closed and reopened until the labels have arrived; the third is chosen
        Dialog[] picker = new Dialog[1];
        // Each pass opens the picker. While the labels are still loading, the wheel's maximum is
        // not yet 3, so the dialog is dismissed and the pass retries.
        waitFor(() -> {
            tap(register, R.id.tvLable);
            picker[0] = ShadowDialog.getLatestDialog();
            if (wheel(picker[0].getWindow().getDecorView()).getMaxValue() == 3) return true;
            picker[0].dismiss();
            return false;
        });
        // Setting the wheel value directly skips scroll gestures. Wheel value 2 becomes the label
        // shown below and is stored on the server as userLabelId "3".
        wheel(picker[0].getWindow().getDecorView()).setValue(2);
        picker[0].findViewById(R.id.tvConfirm).performClick();
        assertEquals("工程商", text(register, R.id.tvLable));
        type(register, R.id.etPhone, "13900000099");
        tap(register, R.id.tvCode);
        waitFor(() -> StubServer.lastCode("13900000099") != null);
        type(register, R.id.etPhoneCode, StubServer.lastCode("13900000099"));
        tap(register, R.id.ivAgree);
        tap(register, R.id.tvRegister);
        waitFor(() -> UserSession.getInstance().isLogin());
        // The screen started after registration carries a url extra that points at the identity
        // page.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").contains("loginIdentity"));
        JsonObject created = user("mobile", "13900000099");
        assertEquals("3", created.get("userLabelId").getAsString());
        // the new account is signed in: the server knows it by the session's token
        assertEquals(created.get("id").getAsString(), ApiClient.getApi().getMineInfo().execute().body().data.id);
    }

    /** Forgotten password by mobile code; the new password then logs in. */
    @Test
    public void forgottenPasswordByMobile() throws Exception {
        LoginAct login = openLogin();
        tap(login, R.id.tvAccountLogin);
        // The account is typed first, because forgot-password refuses an empty account (see
        // loginChecksAndRefusals).
        type(login, R.id.etAccount, "newuser");
        tap(login, R.id.tvForgetPwd);
        ChangePasswordActivity reset = follow(login, ChangePasswordActivity.class);
        type(reset, R.id.etPhone, "13800000002");
        tap(reset, R.id.tvCode);
        waitFor(() -> StubServer.lastCode("13800000002") != null);
        type(reset, R.id.etPhoneCode, StubServer.lastCode("13800000002"));
        type(reset, R.id.etPwd, "New@56789");
        type(reset, R.id.etPwdAgain, "New@56789");
        // On this screen tvRegister is the submit button.
        tap(reset, R.id.tvRegister);
        waitFor(reset::isFinishing);
        assertEquals("请求成功", lastToast());
        // signIn uses the new password. Id "2" shows the reset changed the account whose phone
        // received the code.
        assertEquals("2", signIn("newuser", "New@56789").id);
    }

    /** The privacy policy and user agreement links open WebsAct on their pages. */
    @Test
    public void agreementLinksOpenPages() {
        LoginAct login = openLogin();
        TextView agree = login.findViewById(R.id.tvAgree);
        // The agreement sentence holds its two links as ClickableSpans, returned in text order.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // getNextStartedActivity removes the intent it returns, so the follow below sees the
        // intent started by links[0].
        links[1].onClick(agree);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").contains("settingsAgreeMent"));
        links[0].onClick(agree);
        WebsAct page = follow(login, WebsAct.class);
        WebView web = page.findViewById(R.id.webView);
        // This checks the URL the WebView actually loaded, not only the intent's extra.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("settingsPolicy"));
    }

    /** LoginAct's own checks, a wrong code, a wrong password (server message) and a locked account (601 message). */
    @Test
    public void loginChecksAndRefusals() {
        LoginAct login = openLogin();
        // With an empty form the login button starts disabled.
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());
        tap(login, R.id.tvCode);
        assertEquals(login.getString(R.string.p_input_phone), lastToast());
        // This ten-digit number starting with 2 fails the local phone format check, so no request
        // is made.
        type(login, R.id.etPhone, "2380000000");
        type(login, R.id.etPhoneCode, "123456");
        tap(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.p_input_valid_phone), lastToast());
        // With a valid number, the next local refusal is the unticked agreement.
        type(login, R.id.etPhone, "13800000002");
        tap(login, R.id.tvLogin);
        assertEquals("请勾选隐私协议", lastToast());
        tap(login, R.id.ivAgree);
        tap(login, R.id.tvLogin);
        // No code was requested for this number, so the server rejects 123456 and its message
        // becomes the toast.
        waitFor(() -> "验证码错误".equals(lastToast()));

        tap(login, R.id.tvAccountLogin);
        // In account mode with an empty account, forgot-password checks the account before opening
        // anything.
        tap(login, R.id.tvForgetPwd);
        assertEquals("请输入账号", lastToast());
        type(login, R.id.etAccount, "dealer01");
        // "short" fails the local password rule before any request is made.
        type(login, R.id.etPwd, "short");
        tap(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.p_input_valid_pwd), lastToast());
        type(login, R.id.etPwd, "Wrong@1234");
        tap(login, R.id.tvLogin);
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        // The locked account is refused by the server even with the correct password.
        type(login, R.id.etAccount, "locked");
        type(login, R.id.etPwd, "Test@1234");
        tap(login, R.id.tvLogin);
        waitFor(() -> "账号已被锁定，请联系管理员".equals(lastToast()));
        assertFalse(UserSession.getInstance().isLogin());
        // After all refusals no activity was started and no session exists.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** RegisterAct's own checks and a wrong code. */
    @Test
    public void registerChecksAndWrongCode() {
        LoginAct login = openLogin();
        tap(login, R.id.tvRegisterNow);
        RegisterAct register = follow(login, RegisterAct.class);
        tap(register, R.id.tvCode);
        assertEquals(register.getString(R.string.p_input_phone), lastToast());
        // A seven-digit number fails RegisterAct's local format check.
        type(register, R.id.etPhone, "1390000");
        type(register, R.id.etPhoneCode, "123456");
        tap(register, R.id.tvRegister);
        assertEquals(register.getString(R.string.p_input_valid_phone), lastToast());
        type(register, R.id.etPhone, "13900000099");
        tap(register, R.id.tvRegister);
        assertEquals("请勾选隐私协议", lastToast());
        tap(register, R.id.ivAgree);
        tap(register, R.id.tvRegister);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(UserSession.getInstance().isLogin());
    }

    // ------------------------------------------------------------------------------------------

    /** Signed out, the mine tab of the home screen opens LoginAct. */
    private static LoginAct openLogin() {
        // An empty Intent launches HomeAct with no session, so the mine tab starts LoginAct
        // instead of showing an account.
        HomeAct home = launch(HomeAct.class, new Intent());
        ((ViewGroup) home.findViewById(R.id.llHomeTab)).getChildAt(HomeAct.TAB_MINE).performClick();
        return follow(home, LoginAct.class);
    }

    /**
     * setText replaces the whole content, so retyping a field in a later step overwrites the
     * earlier input.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Shared by every test and starting at 0, so the very first tap never waits.
     */
    private static long lastTap;

    /** A tap at least 600 ms after the last one (the screens drop taps within 500 ms), then the main looper runs. */
    private static void tap(Activity a, int id) {
        // Example: last tap at 1000 ms and now 1250 ms gives a wait of 350 ms. If 700 ms have
        // passed, the wait is negative and there is no sleep.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test without adding a checked exception to every
                // caller.
                throw new AssertionError(e);
            }
        }
        a.findViewById(id).performClick();
        // The time is stamped right after the click, so spacing is measured from the click and not
        // from the looper run below.
        lastTap = System.currentTimeMillis();
        // Idling runs queued main-thread work, so toasts and view changes from the click are
        // visible at once; server answers still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first NumberPicker in the view tree, or null if there is
     * none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * Returns the first server user whose field, read as a string, equals value, or null. has()
     * skips users that lack the field.
     */
    private static JsonObject user(String field, String value) {
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && value.equals(u.get(field).getAsString())) return u;
        }
        return null;
    }
}
