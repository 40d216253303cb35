/*
 * Robolectric tests that drive the home screen's "mine" tab and the screens it opens, checking
 * what the views show and what the StubServer data holds afterwards. Each test signs in through
 * mineTab, which keeps the HomeAct controller in homeController so a test can later pause and
 * resume the same screen. basicInfo clicks on from the tab header to BasicInAct and returns only
 * once that screen's data has arrived. Saved values are checked through user and field, which read
 * the server's "users" array directly rather than asking the app. Taps on screens with a
 * double-click guard are preceded by later, so each tap is not swallowed as a repeat.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.ui.accountmang.AccUpAct;
import com.ellafen.universal_vision_technology.ui.accountmang.BindPhoneAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.mine.UpNameAct;
import com.ellafen.universal_vision_technology.ui.mine.basicin.BasicInAct;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/** The "mine" tab, its menu, the basic-info screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /**
     * Set by each mineTab call and read by nicknameIsChanged to pause and resume the same HomeAct;
     * a second mineTab call in one test replaces it.
     */
    private ActivityController<HomeAct> homeController;

    /** Signs in, opens the home screen and its "mine" tab, and waits for the profile. */
    private HomeAct mineTab(String user) throws Exception {
        // Sign-in happens before the activity is built, so HomeAct is created with the user
        // already signed in; every test account shares this password.
        signIn(user, "Test@1234");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the tab is opened.
        homeController = Robolectric.buildActivity(HomeAct.class, new Intent()).setup();
        return openMineTab(homeController.get());
    }

    /** From the tab's header to the basic-info screen, with its data loaded. */
    private BasicInAct basicInfo(HomeAct home) {
        home.findViewById(R.id.usercl).performClick();
        BasicInAct basic = follow(home, BasicInAct.class);
        // Both conditions are needed: a filled name field shows the profile has arrived, and the
        // private userLabels field, read by reflection under that exact name, must be non-null
        // before basicInfoAndUserLabel opens the label picker; renaming that field breaks this
        // wait.
        waitFor(() -> text(basic, R.id.etUserName).length() > 0 && ReflectionHelpers.getField(basic, "userLabels") != null);
        return basic;
    }

    private static RecyclerView menu(Activity home) {
        return home.findViewById(R.id.commonly_usedrv);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the screens' double-click guards (AppUtils.isClickAllowed, on the real clock) pass the next tap. */
    private static void later() throws InterruptedException {
        // The sleep is wall-clock time, not Robolectric's scheduler, so it really advances the
        // clock the guard reads; idling the main looper afterwards runs whatever the previous step
        // posted.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code", waits until the app starts its countdown, and returns the code the server sent. */
    private static String requestCode(Activity screen, String to) throws InterruptedException {
        later();
        screen.findViewById(R.id.tvCode).performClick();
        // The "get code" view turning unclickable is the sign that the request went through and
        // the countdown started; only then is lastCode read, so the server has already issued the
        // code for this number.
        waitFor(() -> !screen.findViewById(R.id.tvCode).isClickable());
        return StubServer.lastCode(to);
    }

    private static JsonObject user(String id) {
        // Linear scan comparing each user's "id" as a string; an unknown id fails the test with an
        // AssertionError instead of returning null.
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    private static String field(String userId, String name) {
        JsonElement e = user(userId).get(name);
        // A missing or JSON-null property reads as "", so tests can compare an unbound value
        // against "" without null checks, as after the WeChat unbinding.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Taps the menu item with this label (paging the grid to it) and returns what it started at once. */
    private static Intent tapMenu(HomeAct home, String label) {
        RecyclerView rv = menu(home);
        // At most three pages are tried: each pass looks only at the children currently attached,
        // then scrolls one full grid width to the next page. A label beyond the third page, or
        // spelled differently, ends in AssertionError. Example: dealer01's 13 items at 8 a page
        // need no more than two passes.
        for (int page = 0; page < 3; page++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i);
                if (((TextView) item.findViewById(R.id.labe)).getText().toString().equals(label)) {
                    item.performClick();
                    // getNextStartedActivity removes the intent from the queue and gives null if
                    // the tap started nothing synchronously, which is why
                    // eContractSigningOrCertification ignores this result and waits for the intent
                    // itself.
                    return shadowOf(home).getNextStartedActivity();
                }
            }
            rv.scrollBy(rv.getWidth(), 0);
        }
        throw new AssertionError("no menu item " + label);
    }

    /**
     * Depth-first search of the dialog's view tree that returns the first NumberPicker found, or
     * null if there is none.
     */
    private static NumberPicker findWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, so
        // leaves are never cast to ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = findWheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String started(Intent intent) {
        // The component's short class name may be relative to the package, so only the part after
        // the last dot is kept.
        String cls = intent.getComponent().getShortClassName();
        String url = intent.getStringExtra("url");
        // Result is the simple class name plus, when a "url" extra exists, the text after its last
        // slash. Example: a url ending "/myAudit" on WebsAct gives "WebsAct myAudit"; ContactsAct
        // with no url gives just "ContactsAct".
        return cls.substring(cls.lastIndexOf('.') + 1) + (url == null ? "" : " " + url.substring(url.lastIndexOf('/') + 1));
    }

    // ---------------------------------------------------------------- jobs

    /** Name, company, level, label, certification state, unread dot and the level-1 menu in pages. */
    @Test
    public void profileShowsAccountAndMenuOfItsLevel() throws Exception {
        HomeAct home = mineTab("dealer01");
        // Texts are collected from the root view, so the header, the agent card and the menu are
        // all searched together.
        List<String> texts = visibleTexts(home.findViewById(R.id.rlAgent).getRootView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张经理", "杭州安视科技有限公司", "一级经销商", "经销商", "详情")));
        // The unread-message dot appears only after the unread count arrives, so it is waited for
        // rather than asserted at once.
        waitFor(() -> home.findViewById(R.id.tvMsgPot).getVisibility() == View.VISIBLE);
        assertEquals(13, menu(home).getAdapter().getItemCount());
        // 2 x 4 items a page: two pages, two indicator dots
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.indicator)).getChildCount());
        // the change-merchant row checks the certification info first
        home.findViewById(R.id.change_merchant).performClick();
        // The click starts nothing synchronously; peek does not remove the intent, so the wait
        // leaves it in place for the assertion to take.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("MerchantAct", started(shadowOf(home).getNextStartedActivity()));
    }

    /** Each menu item and header row opens its H5 page or native screen. */
    @Test
    public void menuItemsOpenTheirPages() throws Exception {
        HomeAct home = mineTab("dealer01");
        List<String> opened = new ArrayList<>();
        // The labels are tapped in the order of the expected list below, and each must start its
        // activity synchronously, because started would fail on a null intent.
        for (String label : new String[]{"投诉建议", "我的配单", "积分中心", "维保申请", "获客", "员工管理", "创建代理商",
                "联系人", "对比单", "审核管理", "收藏", "我的项目"}) {
            opened.add(started(tapMenu(home, label)));
        }
        for (int id : new int[]{R.id.rlAddress, R.id.my_business_cardrl, R.id.my_register_qr_code}) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
            home.findViewById(id).performClick();
            // These three rows give the last three expected entries, in this order.
            opened.add(started(shadowOf(home).getNextStartedActivity()));
        }
        // "productCompare?" keeps its question mark because started cuts only at the last slash
        // and leaves the query in place.
        assertEquals(Arrays.asList("WebsAct reportCenter", "WebsAct index", "WebsAct sign", "WebsAct applyMaintenance",
                "WebsAct bussiness", "StaffAct", "WebsAct mySecondaryAgent", "ContactsAct", "WebsAct productCompare?",
                "WebsAct myAudit", "WebsAct myFavorite", "WebsAct myProject",
                "WebsAct myAddress", "WebsAct userCard", "WebsAct myShareRegisterQRCode"), opened);
    }

    /** Basic info → nickname screen; the new name is saved and shown there and on the tab. */
    @Test
    public void nicknameIsChanged() throws Exception {
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        basic.findViewById(R.id.etUserName).performClick();
        // The request is peeked so it stays queued for follow and can be handed back later to
        // receiveResult as the original request.
        Intent request = shadowOf(basic).peekNextStartedActivityForResult().intent;
        UpNameAct upName = follow(basic, UpNameAct.class);
        ((EditText) upName.findViewById(R.id.etName)).setText(" 张总 ");
        // The name is typed with spaces around it; the saved and shown value below has them
        // trimmed.
        upName.findViewById(R.id.tvSave).performClick();
        waitFor(upName::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("张总", field("1", "name"));
        // Robolectric does not deliver one activity's result to another, so UpNameAct's result
        // code and intent are passed to basic by hand.
        shadowOf(basic).receiveResult(request, shadowOf(upName).getResultCode(), shadowOf(upName).getResultIntent());
        assertEquals("张总", text(basic, R.id.etUserName));
        // back on the tab, the profile reloads
        homeController.pause().resume();
        // The tab's name updates only after the resume, which shows the profile is fetched again
        // on resume.
        waitFor(() -> text(home, R.id.tvName).equals("张总"));
    }

    /** A picked picture goes to OSS (STS token, PUT to the server) and becomes the avatar. */
    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        // Storage permissions are granted before the tap, so the tap is expected to start the
        // picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        basic.findViewById(R.id.image).performClick();
        Intent picker = shadowOf(basic).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File picture = new File(basic.getCacheDir(), "me.png");
        // The file holds plain text, not a real image; only its bytes matter, since the test
        // checks they come back unchanged.
        byte[] bytes = "picked picture".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        shadowOf(basic).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored avatar path must take the server's "/upload/" prefix and keep the ".png"
        // extension of the picked file.
        waitFor(() -> field("1", "headImg").startsWith("/upload/") && field("1", "headImg").endsWith(".png"));
        // the tab shows the avatar from this address
        try (InputStream in = new URL(AppConfig.ossHeadImageUrl + field("1", "headImg")).openStream()) {
            // Reading the avatar base URL joined with the stored path must return exactly the
            // bytes written, so the upload went through unaltered.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** Basic info is shown; the label picker saves the chosen user label. */
    @Test
    public void basicInfoAndUserLabel() throws Exception {
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        List<String> texts = visibleTexts(basic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张经理", "13800000001", "杭州安视科技有限公司",
                "杭州办事处", "经销商", "已绑定", "未绑定")));
        // indexOfSubList demands that each row label is directly followed by its value, so a value
        // shown in the wrong row fails even though containsAll passed.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, Arrays.asList("区域", "杭州办事处")) >= 0
                && Collections.indexOfSubList(texts, Arrays.asList("支付宝", "未绑定")) >= 0);
        basic.findViewById(R.id.tvUserLable).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        assertArrayEquals(new String[]{"经销商", "系统集成商", "工程商", "终端用户"}, wheel.getDisplayedValues());
        // With the first value at index 0, value 2 selects the third displayed label; the
        // following checks expect that label on screen and userLabelId "3" stored, one more than
        // the index.
        wheel.setValue(2);
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals("工程商", text(basic, R.id.tvUserLable));
        // The label is shown at once on confirm, but the save is a server call, so the stored id
        // and the toast are waited for.
        waitFor(() -> field("1", "userLabelId").equals("3"));
        waitFor(() -> "修改成功".equals(lastToast()));
    }

    /** Bind Alipay, unbind and bind again WeChat, through the sign-in stand-ins. */
    @Test
    public void thirdPartyAccountsBindAndUnbind() throws Exception {
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        // Alipay starts unbound, so this tap binds with no confirmation step.
        basic.findViewById(R.id.tvBindAlipay).performClick();
        waitFor(() -> text(basic, R.id.tvBindAlipay).equals("已绑定"));
        assertFalse(field("1", "appAlipayId").isEmpty());

        // WeChat starts bound, so the tap asks before unbinding; tvRight is the confirming button.
        basic.findViewById(R.id.tvBindWeChat).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否解绑微信", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvRight).performClick();
        waitFor(() -> text(basic, R.id.tvBindWeChat).equals("未绑定"));
        // field maps both an emptied and a removed appOpenId to "", so either form passes.
        assertEquals("", field("1", "appOpenId"));

        // Now unbound, the same view binds again without a dialog.
        basic.findViewById(R.id.tvBindWeChat).performClick();
        waitFor(() -> text(basic, R.id.tvBindWeChat).equals("已绑定") && !field("1", "appOpenId").isEmpty());
    }

    /** Verify the bound mobile with a code, then bind a new one with a code. */
    @Test
    public void mobileIsChanged() throws Exception {
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        basic.findViewById(R.id.llModifyPhoneNum).performClick();
        AccUpAct verify = follow(basic, AccUpAct.class);
        // The verify screen fills in the currently bound mobile itself.
        waitFor(() -> text(verify, R.id.etPhone).equals("13800000001"));
        ((EditText) verify.findViewById(R.id.etPhoneCode)).setText(requestCode(verify, "13800000001"));
        verify.findViewById(R.id.tvRegister).performClick();
        // Peek waits for the next screen without taking its intent, leaving it for follow; by then
        // verify has already finished itself.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertTrue(verify.isFinishing());
        BindPhoneAct bind = follow(verify, BindPhoneAct.class);

        ((EditText) bind.findViewById(R.id.etPhone)).setText("13900000009");
        ((EditText) bind.findViewById(R.id.etPhoneCode)).setText(requestCode(bind, "13900000009"));
        // The code request was the last guarded tap, so the guard window must pass again before
        // the update tap counts.
        later();
        bind.findViewById(R.id.tvUpdate).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        // The stored record for user 1 now holds the new number.
        assertEquals("13900000009", field("1", "mobile"));
    }

    /** "电子签约" opens the signing page for a certified user, else the dialog to the certification. */
    @Test
    public void eContractSigningOrCertification() throws Exception {
        HomeAct home = mineTab("dealer01");
        // The returned intent is ignored because the certification check runs first; the signing
        // page starts only after it answers.
        tapMenu(home, "电子签约");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("onlineSigning/index"));

        // The second mineTab replaces homeController and signs in as an account that is not
        // certified.
        HomeAct other = mineTab("newuser");
        tapMenu(other, "电子签约");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您暂未注册星辰合作伙伴，是否前往注册？", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog starts the certification screen.
        assertEquals("IdentifyHomeAct", started(shadowOf(other).getNextStartedActivity()));
    }

    /** The recommended app opens when installed, else its market page. */
    @Test
    public void recommendedAppOpensAppOrMarket() throws Exception {
        HomeAct home = mineTab("dealer01");
        RecyclerView apps = home.findViewById(R.id.rv_app_recommend);
        // Nothing in the shadow package manager resolves this package yet, so the first tap falls
        // back to a VIEW intent whose data ends with the package name.
        String pkg = "com.smb.app.uniview.cloud.pro.cn";
        apps.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString(), market.getDataString().endsWith(pkg));

        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package look installed
        // with a launch activity, so the same tap now starts that component.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(launcher, main);
        apps.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(launcher, shadowOf(home).getNextStartedActivity().getComponent());
    }

    // ---------------------------------------------------------------- rules and error paths

    /** UpNameAct's own checks: an empty (blank) or over-long nickname is refused before any call. */
    @Test
    public void emptyOrLongNicknameIsRefused() throws Exception {
        signIn("dealer01", "Test@1234");
        UpNameAct upName = launch(UpNameAct.class, new Intent());
        EditText name = upName.findViewById(R.id.etName);
        // Whitespace only counts as empty.
        name.setText("   ");
        upName.findViewById(R.id.tvSave).performClick();
        assertEquals("昵称不能为空", lastToast());
        // 21 characters, one past the 20-character limit the message names.
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        upName.findViewById(R.id.tvSave).performClick();
        assertEquals("用户名不能超过20个字符", lastToast());
        assertFalse(upName.isFinishing());
        // The stored name is unchanged, so neither refused input reached the server.
        assertEquals("张经理", field("1", "name"));
    }

    /** Unbinding needs a bound mobile: without one the app refuses with its message and calls nothing. */
    @Test
    public void unbindNeedsBoundMobile() throws Exception {
        // The server record is changed before sign-in, so the profile loads with no mobile bound.
        user("1").addProperty("mobile", "");
        HomeAct home = mineTab("dealer01");
        BasicInAct basic = basicInfo(home);
        basic.findViewById(R.id.tvBindWeChat).performClick();
        assertEquals("请绑定手机号才能解绑", lastToast());
        // The stored WeChat id is untouched, so no unbind request was made.
        assertEquals("wx-open-dealer01", field("1", "appOpenId"));
    }

    /** A wrong code is refused; a mobile bound to another account asks first, then moves it here. */
    @Test
    public void mobileOfAnotherAccountNeedsConfirmation() throws Exception {
        signIn("dealer01", "Test@1234");
        // Launched directly with the "phonenum" type extra instead of through the verify screen.
        BindPhoneAct bind = launch(BindPhoneAct.class, new Intent().putExtra("type", "phonenum"));
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13800000006");
        String sent = requestCode(bind, "13800000006");
        EditText code = bind.findViewById(R.id.etPhoneCode);
        // A code that surely differs from the sent one: "111111" if the server sent "000000",
        // otherwise "000000".
        code.setText("000000".equals(sent) ? "111111" : "000000");
        later();
        bind.findViewById(R.id.tvUpdate).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        code.setText(sent);
        later();
        bind.findViewById(R.id.tvUpdate).performClick();
        // The number already belongs to user 6, so a correct code leads to a confirmation dialog;
        // tvRight accepts moving it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals("13800000006", field("1", "mobile"));
        // The number is taken away from user 6, which is left with an empty mobile.
        assertEquals("", field("6", "mobile"));
    }
}
