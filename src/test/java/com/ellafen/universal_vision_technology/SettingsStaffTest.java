/*
 * Exercises the mine tab's staff management, settings, log-out, password change and account cancel
 * under Robolectric in the zh-rCN locale against the stub server. The tests click with
 * performClick and let waitFor or an explicit looper idle run what follows. The helpers step down
 * the screens in order: mineTab opens HomeAct on the mine tab, menuItem or settings leads on from
 * it, and accountManager leads on from settings. backTo pauses and resumes a screen so the test
 * can read what it shows on return. passwordWorks asks the server directly whether a password is
 * accepted, apart from any screen.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.setting.AccountCanceAct;
import com.ellafen.universal_vision_technology.ui.mine.setting.AccountManagerActivity;
import com.ellafen.universal_vision_technology.ui.mine.setting.ManagePushActivity;
import com.ellafen.universal_vision_technology.ui.mine.setting.QRcodeActivity;
import com.ellafen.universal_vision_technology.ui.mine.setting.SettingAct;
import com.ellafen.universal_vision_technology.ui.staff.StaffAauAct;
import com.ellafen.universal_vision_technology.ui.staff.StaffAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.MD5Utils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.google.gson.JsonObject;
import com.king.app.updater.UpdateConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * From the mine tab: staff management, settings (cache, contact us, H5 pages, update check,
 * QR code, push switch), log out, change password and account cancel; then the checks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsStaffTest extends AppTestSupport {

    @Test
    public void staffListAddEditDeleteAndApplications() throws Exception {
        signIn("dealer01", "Test@1234");
        // The staff screen is reached through its row in the mine tab's menu.
        StaffAct staff = follow(menuItem(mineTab(), "员工管理"), StaffAct.class);
        RecyclerView list = staff.findViewById(R.id.recyclerView);
        // the pending application lights the dot beside the audit item, which opens the audit page
        waitFor(() -> staffNames(list).size() == 1 && staff.findViewById(R.id.iv_red_spot).getVisibility() == View.VISIBLE);
        // The phone number is shown masked, and each role the member holds is shown by name.
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("李员工", "138****0007", "销售", "技术")));
        ((CommonTitleView) staff.findViewById(R.id.title_view)).getRightTextView().performClick();
        // The right-hand title text opens the audit list page by URL.
        assertTrue(shadowOf(staff).getNextStartedActivity().getStringExtra("url").endsWith("staffManage/auditList"));

        staff.findViewById(R.id.tv_add).performClick();
        StaffAauAct add = follow(staff, StaffAauAct.class);
        fillStaff(add, "赵新人", "13800000020");
        ((RecyclerView) add.findViewById(R.id.rv_role)).getChildAt(2).performClick();
        add.findViewById(R.id.tvAdd).performClick();
        // The form closes itself once the server has accepted the member, and only then is the
        // list checked.
        waitFor(add::isFinishing);
        // The list is checked after the staff screen is paused and resumed, as when the user comes
        // back to it.
        backTo(staff);
        waitFor(() -> staffNames(list).equals(Arrays.asList("李员工", "赵新人")));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("138****0020", "财务")));

        // edit: the form comes filled with the member and the roles held; the name changes
        list.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        StaffAauAct edit = follow(staff, StaffAauAct.class);
        // The edit form fills from the server, so the test waits for the save button to become
        // enabled.
        waitFor(() -> edit.findViewById(R.id.tvAdd).isEnabled());
        // The phone field cannot be changed when editing.
        assertFalse(edit.findViewById(R.id.et_input_mobile).isEnabled());
        ((EditText) edit.findViewById(R.id.et_input_name)).setText("赵组长");
        edit.findViewById(R.id.tvAdd).performClick();
        waitFor(edit::isFinishing);
        backTo(staff);
        waitFor(() -> staffNames(list).equals(Arrays.asList("李员工", "赵组长")));

        // delete: delete mode, tick both members, confirm; the list is empty and delete mode left
        staff.findViewById(R.id.tv_del).performClick();
        // The check boxes appear only in delete mode.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.item_check).isShown());
        list.getChildAt(0).findViewById(R.id.item_check).performClick();
        list.getChildAt(1).findViewById(R.id.item_check).performClick();
        staff.findViewById(R.id.tv_del1).performClick();
        // Nothing is deleted until tvRight confirms in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> staffNames(list).isEmpty() && staff.findViewById(R.id.llEmpty).isShown());
        // ll_add is visible again after the deletion.
        assertEquals(View.VISIBLE, staff.findViewById(R.id.ll_add).getVisibility());
    }

    @Test
    public void settingsCacheContactPagesAndUpdate() throws Exception {
        signIn("dealer01", "Test@1234");
        // The version the server offers is raised to 2.2.46, so the update check finds a newer
        // version.
        server.data().getAsJsonObject("version").addProperty("number", "2.2.46");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        // A 64 KiB file in the cache directory makes the shown cache size larger than zero.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        SettingAct setting = settings(mineTab());
        TextView size = setting.findViewById(R.id.hcdx);
        assertNotEquals("0.00M", size.getText().toString());
        setting.findViewById(R.id.qchc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // Clearing the cache deletes the file and sets the shown size to zero.
        assertFalse(cached.exists());
        assertEquals("0.00M", size.getText().toString());

        // contact us: the service e-mail from getConfigByCode SERVICE_EMAIL in a bottom sheet
        waitFor(() -> {
            // The first dialog found is the cache confirm dialog, which lacks the line, so the
            // lambda dismisses it and taps contact us. Each later pass retries the same way until
            // the sheet shows the e-mail from the server's config.
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (visibleTexts(sheet.getWindow().getDecorView()).contains("服务邮箱：  service@vendor.example")) {
                return true;
            }
            sheet.dismiss();
            setting.findViewById(R.id.tvContactUs).performClick();
            return false;
        });

        // Maps each row to the suffix its page URL must end with. HashMap order is unspecified, so
        // the rows are clicked in any order.
        Map<Integer, String> pages = new HashMap<>();
        pages.put(R.id.llHelp, "settingsHelp");
        pages.put(R.id.llAboutUs, "settingsAboutUs");
        pages.put(R.id.llPolicy, "settingsPolicy");
        pages.put(R.id.llAgreeMent, "settingsAgreeMent");
        pages.put(R.id.pbyc, "blockList");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            // Lets the looper post the message that reopens ButterKnife's debounce, so the next
            // click is not ignored.
            shadowOf(Looper.getMainLooper()).idle();
            setting.findViewById(page.getKey()).performClick();
            Intent web = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebsAct.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith(page.getValue()));
        }

        // the server offers 2.2.46: the dot shows, and confirming downloads the APK from the server
        waitFor(() -> setting.findViewById(R.id.civUpdate).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.findViewById(R.id.rlVersionUpdate).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.tvContent)).getText().toString());
        update.findViewById(R.id.tvRight).performClick();
        // Confirming starts the updater's service with its settings in the app_update_config
        // extra.
        UpdateConfig config = shadowOf(setting).getNextStartedService().getParcelableExtra("app_update_config");
        assertEquals(server.baseUrl() + "image/apk/app-release-2.2.45.apk", config.getUrl());
    }

    @Test
    public void qrCodeAndPushSwitch() throws Exception {
        signIn("dealer01", "Test@1234");
        SettingAct setting = settings(mineTab());
        setting.findViewById(R.id.ewm).performClick();
        QRcodeActivity qr = follow(setting, QRcodeActivity.class);
        View image = qr.findViewById(R.id.image_ewm);
        // The QR code is drawn as a bitmap, not taken from a resource.
        assertTrue(((android.widget.ImageView) image).getDrawable() instanceof BitmapDrawable);
        image.performLongClick();
        assertEquals("图片已保存至相册", lastToast());
        ((CommonTitleView) qr.findViewById(R.id.title_view)).getRightTextView().performClick();
        // The title's right text shares the image through a chooser that wraps a send intent
        // carrying a stream.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));

        // push on by default; the switch row turns it off (closeJPush), then on again (openJPush)
        setting.findViewById(R.id.managePush).performClick();
        ManagePushActivity push = follow(setting, ManagePushActivity.class);
        Switch toggle = push.findViewById(R.id.btnSwitch);
        // The push fields are read from the first seeded user in the server's data.
        JsonObject me = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertTrue(toggle.isChecked());
        push.findViewById(R.id.managePush).performClick();
        waitFor(() -> !toggle.isChecked());
        assertEquals("0", me.get("pushOpen").getAsString());
        push.findViewById(R.id.managePush).performClick();
        waitFor(toggle::isChecked);
        assertEquals("1", me.get("pushOpen").getAsString());
        // Turning push back on also sends a non-empty registration id to the server.
        assertFalse(me.get("registrationId").getAsString().isEmpty());
    }

    @Test
    public void logOutReturnsHomeSignedOut() throws Exception {
        signIn("dealer01", "Test@1234");
        // Push is stored as off before log-out.
        SpUtils.putBoolean(ManagePushActivity.PUSH_OPEN, false);
        SettingAct setting = settings(mineTab());
        setting.findViewById(R.id.tvLogOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvRight).performClick();
        waitFor(() -> !UserSession.getInstance().isLogin());
        // After log-out the flag reads true. The default passed is true, so this holds whether the
        // flag was reset or removed.
        assertTrue(SpUtils.getBoolean(ManagePushActivity.PUSH_OPEN, true));
        LoginAct login = follow(setting, LoginAct.class);
        // The login screen learns from its type extra that it was opened from settings.
        assertEquals("setting", login.getIntent().getStringExtra("type"));
        // the account stays: it signs in again
        signIn("dealer01", "Test@1234");
        // The session is cleared again, so closing the login screen leads to a signed-out HomeAct.
        UserSession.getInstance().clear();

        login.findViewById(R.id.ivClose).performClick();
        HomeAct home = follow(login, HomeAct.class);
        ((LinearLayout) home.findViewById(R.id.llHomeTab)).getChildAt(HomeAct.TAB_MINE).performClick();
        // The mine tab sends a signed-out user to the login screen.
        assertEquals(LoginAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordWhileSignedIn() throws Exception {
        signIn("dealer01", "Test@1234");
        AccountManagerActivity account = accountManager(settings(mineTab()));
        account.findViewById(R.id.tv_password_modify).performClick();
        // The password screen opens only after a server reply.
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        ForgetAct forget = follow(account, ForgetAct.class);
        TextView phone = forget.findViewById(R.id.phone_text);
        // The phone field is filled from the signed-in account.
        waitFor(() -> "13800000001".equals(phone.getText().toString()));
        forget.findViewById(R.id.tvCode).performClick();
        // StubServer.lastCode returns the code the stub server sent to that phone, once one has
        // been sent.
        waitFor(() -> StubServer.lastCode("13800000001") != null);
        ((EditText) forget.findViewById(R.id.etPhoneCode)).setText(StubServer.lastCode("13800000001"));
        ((EditText) forget.findViewById(R.id.etPwd)).setText("New@5678x");
        ((EditText) forget.findViewById(R.id.etPwdAgain)).setText("New@5678x");
        forget.findViewById(R.id.tvRegister).performClick();
        waitFor(forget::isFinishing);
        assertEquals("请求成功", lastToast());
        signIn("dealer01", "New@5678x");
        // After the change the old password is refused.
        assertFalse(passwordWorks("dealer01", "Test@1234"));
    }

    @Test
    public void cancelAccountRemovesIt() throws Exception {
        signIn("dealer01", "Test@1234");
        AccountManagerActivity account = accountManager(settings(mineTab()));
        account.findViewById(R.id.tv_account_log_off).performClick();
        AccountCanceAct cancel = follow(account, AccountCanceAct.class);
        TextView notice = cancel.findViewById(R.id.content);
        // The notice text arrives from the server, so the test waits for its opening words.
        waitFor(() -> notice.getText().toString().startsWith("注销账号后，账号下的认证信息"));
        cancel.findViewById(R.id.tvContinueLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        assertEquals("注销成功", lastToast());
        follow(cancel, LoginAct.class);
        // The account is gone, so the old password no longer logs in.
        assertFalse(passwordWorks("dealer01", "Test@1234"));
    }

    @Test
    public void staffFormRefusesEmptyNameBadPhoneNoRole() throws Exception {
        signIn("dealer01", "Test@1234");
        StaffAct staff = follow(menuItem(mineTab(), "员工管理"), StaffAct.class);
        staff.findViewById(R.id.tv_add).performClick();
        StaffAauAct add = follow(staff, StaffAauAct.class);
        View save = add.findViewById(R.id.tvAdd);
        RecyclerView roles = add.findViewById(R.id.rv_role);
        fillStaff(add, "赵新人", "13800000020");
        // Name and phone are valid, but save stays disabled until a role is picked.
        assertFalse(save.isEnabled());                // no role yet
        roles.getChildAt(0).performClick();
        assertTrue(save.isEnabled());
        fillStaff(add, "", "13800000020");
        assertFalse(save.isEnabled());                // empty name
        fillStaff(add, "赵新人", "1380000002");
        assertFalse(save.isEnabled());                // phone of 10 digits
        ((EditText) add.findViewById(R.id.et_input_mobile)).setText("138000000201");
        // The field keeps 11 digits, so a twelfth typed digit is dropped.
        assertEquals("13800000020", ((EditText) add.findViewById(R.id.et_input_mobile)).getText().toString());
    }

    @Test
    public void passwordChecksAndNoBoundPhone() throws Exception {
        signIn("dealer01", "Test@1234");
        AccountManagerActivity dealer = accountManager(settings(mineTab()));
        dealer.findViewById(R.id.tv_password_modify).performClick();
        waitFor(() -> shadowOf(dealer).peekNextStartedActivity() != null);
        ForgetAct forget = follow(dealer, ForgetAct.class);
        ((EditText) forget.findViewById(R.id.etPhoneCode)).setText("123456");
        ((EditText) forget.findViewById(R.id.etPwd)).setText("password");
        forget.findViewById(R.id.tvRegister).performClick();
        // A weak password is refused on the client with a toast.
        assertEquals("密码需为8-20位，且包含大写字母、小写字母、数字和特殊字符", lastToast());
        // Lets queued work run before the second try.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) forget.findViewById(R.id.etPwd)).setText("New@5678x");
        ((EditText) forget.findViewById(R.id.etPwdAgain)).setText("New@5678y");
        forget.findViewById(R.id.tvRegister).performClick();
        // Two different entries get the mismatch toast.
        assertEquals("两次输入的密码不一致", lastToast());

        // an account without a phone is sent to bind one first
        UserSession.getInstance().clear();
        signIn("overseas@example.com", "Test@1234");
        AccountManagerActivity account = accountManager(settings(mineTab()));
        account.findViewById(R.id.tv_password_modify).performClick();
        // The bind dialog appears only after a server reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("请先绑定手机号", ((TextView) bind.findViewById(R.id.tvContent)).getText().toString());
        bind.findViewById(R.id.tvRight).performClick();
        // Confirming the dialog opens the phone binding screen.
        assertEquals(BindPhoneAct.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** ButterKnife's click debounce is reopened by a main-looper message that a test ending early drops. */
    @Before
    public void openButterKnifeClicks() {
        // Set to true before each test, so clicks are not lost to a debounce a previous test left
        // closed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** HomeAct on its mine tab, with the menu of the signed-in account loaded. */
    private static HomeAct mineTab() {
        // openMineTab switches the new HomeAct to its mine tab.
        return openMineTab(launch(HomeAct.class, new Intent()));
    }

    /**
     * Clicks every laid-out menu row whose texts contain the label. If no row matches, nothing is
     * clicked and the follow chained after it fails. It returns the same home so a follow can be
     * chained.
     */
    private static HomeAct menuItem(HomeAct home, String label) {
        RecyclerView menu = home.findViewById(R.id.commonly_usedrv);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (visibleTexts(menu.getChildAt(i)).contains(label)) {
                menu.getChildAt(i).performClick();
            }
        }
        return home;
    }

    private static SettingAct settings(HomeAct home) {
        home.findViewById(R.id.ivSetting).performClick();
        return follow(home, SettingAct.class);
    }

    private static AccountManagerActivity accountManager(SettingAct setting) {
        setting.findViewById(R.id.ll_account_manager).performClick();
        return follow(setting, AccountManagerActivity.class);
    }

    private static void fillStaff(StaffAauAct form, String name, String mobile) {
        ((EditText) form.findViewById(R.id.et_input_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_input_mobile)).setText(mobile);
        RecyclerView roles = form.findViewById(R.id.rv_role);
        // The three roles come from the server, so the test waits until all are shown before any
        // is clicked by index.
        waitFor(() -> roles.getChildCount() == 3);
    }

    /** The user comes back to a screen: it is paused and resumed. */
    private static void backTo(Activity screen) {
        // Calls onPause and then onResume on the screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }

    private static List<String> staffNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the names from the adapter's data in list order, not from the views, so it does
        // not depend on which rows are laid out.
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((StaffBean) bean).name);
        }
        return names;
    }

    /** Whether the server takes this password at log-in (salt, then md5 of password + salt, as signIn does). */
    private static boolean passwordWorks(String user, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userName", user);
        Map<String, String> salt = ApiClient.getApi().getSaltCode(params).execute().body().data;
        if (salt == null) {
            return false;
        }
        params.put("password", MD5Utils.md5(password + salt.get("saltCode")));
        return ApiClient.getApi().accountLogin(params).execute().body().data != null;
    }
}
