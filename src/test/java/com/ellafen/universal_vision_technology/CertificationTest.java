package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.ellafen.universal_vision_technology.ui.accountmang.MerchantAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.bind.BindMerchantAct;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.AddProductLineActivity;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.phoneview.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Partner certification, dealer info, product lines and the change of the bound merchant. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AppTestSupport {

    /** The wizard keeps its answers in a static map that only its activity's onDestroy clears (earlier tests' activities are never destroyed). */
    @Before
    public void freshWizard() {
        IdentifyHomeAct.sharedParams.clear();
    }

    /** An uncertified user fills the form, uploads licence and ID card, submits, and the mine tab says "under review". */
    @Test
    public void identifyWizardSubmitsAndHomeShowsUnderReview() throws Exception {
        HomeAct home = mineTab("newuser");
        home.findViewById(R.id.certified_status).performClick();
        IdentifyHomeAct identify = follow(home, IdentifyHomeAct.class);
        RecyclerView form = identify.findViewById(R.id.rvIdentify);

        tap(row(form, "dealerType"));
        pick(0);
        assertEquals("安防一级经销商", ((TextView) row(form, "dealerType")).getText().toString());
        type(form, "recommendYushiSellName", "赵销售");
        type(form, "recommendYushiSellJobNumber", "S001");
        type(form, "companyName", "杭州新视界科技有限公司");
        tap(row(form, "city"));
        pick(0, 0, 1);
        waitFor(() -> "西湖销售组".equals(((TextView) row(form, "bsc")).getText().toString()));
        assertEquals("华东大区 杭州办事处", ((TextView) row(form, "yj_city")).getText().toString());
        type(form, "detailedAddress", "杭州市滨江区长河路1号");
        type(form, "commercialOfficerName", "孙商务");
        type(form, "commercialOfficerPhone", "13900000021");
        type(form, "commercialOfficerMail", "biz@newvision.example");
        ((View) row(form, "next").getParent()).performClick();
        waitFor(() -> identify.findViewById(R.id.tvCommit).isShown());

        for (int id : new int[]{R.id.ivyyzz, R.id.ivIdCardFront, R.id.ivIdCardRear}) {
            identify.findViewById(id).performClick();
            pickImage(identify);
        }
        waitFor(() -> identify.findViewById(R.id.iv_del1).isShown() && identify.findViewById(R.id.iv_yyd).isShown());
        identify.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> identify.findViewById(R.id.tvFinish).isShown());
        assertEquals("TOAUDIT", user("2").get("authStatus").getAsString());
        assertEquals("杭州新视界科技有限公司", dealer("2").get("companyName").getAsString());
        assertTrue(dealer("2").get("businessLicense").getAsString().endsWith(".png"));

        identify.findViewById(R.id.tvFinish).performClick();
        HomeAct back = openMineTab(follow(identify, HomeAct.class));
        waitFor(() -> identify.isFinishing());
        assertEquals(back.getString(R.string.under_review), ((TextView) back.findViewById(R.id.certified_status)).getText().toString());
    }

    /** A main account edits the contact of its dealer info; the change is saved and shown again. */
    @Test
    public void dealerInfoIsEditedAndSaved() throws Exception {
        CertificaAct cert = certification("dealer01");
        RecyclerView info = cert.findViewById(R.id.rl_auth_info);
        waitFor(() -> info.getAdapter() != null && info.getAdapter().getItemCount() == 10);
        assertEquals("吴商务", ((TextView) row(info, "commercialOfficerName")).getText().toString());
        type(info, "commercialOfficerName", "郑商务");
        row(info, "detailedAddress"); // the form is read from the rows the user has scrolled through
        cert.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "修改成功".equals(lastToast()));
        assertEquals("郑商务", dealer("1").get("commercialOfficerName").getAsString());

        CertificaAct again = launch(CertificaAct.class, new Intent());
        RecyclerView shown = again.findViewById(R.id.rl_auth_info);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 10);
        assertEquals("郑商务", ((TextView) row(shown, "commercialOfficerName")).getText().toString());
    }

    /** Product lines (after his own dealer information): set the default, change the company, save the qualification card, add a line with ID card photos. */
    @Test
    public void productLinesDefaultCompanyCardAndNewLine() throws Exception {
        CertificaAct cert = certification("dealer02");
        RecyclerView info = cert.findViewById(R.id.rl_auth_info); // his own dealer information first
        waitFor(() -> info.getAdapter() != null && info.getAdapter().getItemCount() > 1
                && "周商务".equals(((TextView) row(info, "commercialOfficerName")).getText().toString()));
        ((ViewGroup) cert.findViewById(R.id.ll_navigation)).getChildAt(CertificaAct.TAB_PRODUCT_LINE).performClick();
        RecyclerView lines = cert.findViewById(R.id.rl_product_line);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        // the second line becomes the default
        lines.getChildAt(1).findViewById(R.id.iv_default).performClick();
        waitFor(() -> lines.getChildAt(1).findViewById(R.id.iv_default).isSelected());
        assertTrue(!lines.getChildAt(0).findViewById(R.id.iv_default).isSelected());
        assertEquals("1", line("pl4").get("isDefault").getAsString());

        // the first line's company is changed through the search dialog
        lines.getChildAt(0).findViewById(R.id.tv_change).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.et_company_name)).setText("智安");
        RecyclerView found = search.findViewById(R.id.rv_company_name);
        waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.tvBody).performClick();
        search.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已提交审核".equals(lastToast()));
        assertEquals("上海智安系统集成有限公司", line("pl3").get("primaryCompanyName").getAsString());
        assertEquals(0, ((ProductLine) ((BaseQuickAdapter) lines.getAdapter()).getData().get(0)).getStatus());

        // a long press on the qualification card saves it to the album (storage needs no grant on Android 11+)
        lines.getChildAt(0).findViewById(R.id.tv_qualification).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.image_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> "图片已保存至相册".equals(lastToast()));
        assertTrue(!card.isShowing());

        // a new line whose category needs the ID card of a user who has none on file
        cert.findViewById(R.id.tv_add).performClick();
        ActivityController<AddProductLineActivity> adding = Robolectric.buildActivity(AddProductLineActivity.class, shadowOf(cert).getNextStartedActivity()).setup();
        AddProductLineActivity add = adding.get();
        RecyclerView dealerInfo = add.findViewById(R.id.rl_base_info);
        waitFor(() -> dealerInfo.getAdapter().getItemCount() == 10);
        add.findViewById(R.id.tv_select).performClick();
        pick(0);
        assertEquals("安防一级经销商", ((TextView) add.findViewById(R.id.tv_select)).getText().toString());
        assertTrue(add.findViewById(R.id.ll_upload).isShown());
        add.findViewById(R.id.ivIdCardFront).performClick();
        pickImage(add);
        add.findViewById(R.id.ivIdCardRear).performClick();
        pickImage(add);
        waitFor(() -> add.findViewById(R.id.iv_del).isShown() && add.findViewById(R.id.iv_del1).isShown());
        add.findViewById(R.id.ivIdCardFront).performClick(); // a filled slot opens the preview; the user comes back
        adding.pause();
        ActivityController<PhotoViewActivity> preview = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        assertEquals("1/1", ((TextView) preview.get().findViewById(R.id.tvTitle)).getText().toString());
        preview.pause().stop().destroy();
        adding.resume();
        add.findViewById(R.id.tv_add).performClick();
        waitFor(() -> "新增成功".equals(lastToast()) && add.isFinishing());
        com.google.gson.JsonObject added = line(null);
        assertEquals("6", added.get("userId").getAsString());
        assertTrue(added.getAsJsonObject("form").get("idCardFront").getAsString().endsWith(".png"));
    }

    /** The bound merchant is changed to a dealer picked from the list and sent for review; a second change waits for it. */
    @Test
    public void merchantChangeGoesToReview() throws Exception {
        HomeAct home = mineTab("newuser");
        home.findViewById(R.id.change_merchant).performClick();
        MerchantAct merchant = waitForStart(home, MerchantAct.class);
        merchant.findViewById(R.id.rlChangeBind).performClick();
        Intent asked = shadowOf(merchant).peekNextStartedActivityForResult().intent;
        BindMerchantAct bind = follow(merchant, BindMerchantAct.class);
        RecyclerView dealers = bind.findViewById(R.id.rvList);
        waitFor(() -> dealers.getAdapter().getItemCount() == 2 && dealers.getChildCount() == 2);
        dealers.getChildAt(1).performClick();
        assertTrue(bind.isFinishing());
        shadowOf(merchant).receiveResult(asked, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("杭州视联电子有限公司", ((TextView) merchant.findViewById(R.id.tvMerchant)).getText().toString());

        merchant.findViewById(R.id.tvRegister).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvRight) != null);
        assertEquals(merchant.getString(R.string.iscommitapproved),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> "已提交审核".equals(lastToast()));
        assertTrue(merchant.isFinishing());
        assertEquals("TOAUDIT", user("2").get("bindMerchantStatus").getAsString());

        home.findViewById(R.id.change_merchant).performClick();
        waitFor(() -> "绑定一级更换正在审核中".equals(lastToast()));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The code's own checks: required fields left empty on the certification form, the dealer info and a new product line. */
    @Test
    public void requiredFieldsLeftEmptyAreRefused() throws Exception {
        HomeAct home = mineTab("newuser");
        home.findViewById(R.id.certified_status).performClick();
        IdentifyHomeAct identify = follow(home, IdentifyHomeAct.class);
        RecyclerView form = identify.findViewById(R.id.rvIdentify);
        ((View) row(form, "next").getParent()).performClick();
        assertEquals(identify.getString(R.string.p_input) + " " + identify.getString(R.string.choose_busi_type), lastToast());
        assertTrue(form.isShown());

        CertificaAct cert = certification("dealer01");
        RecyclerView info = cert.findViewById(R.id.rl_auth_info);
        waitFor(() -> info.getAdapter() != null && info.getAdapter().getItemCount() == 10);
        type(info, "commercialOfficerPhone", "");
        cert.findViewById(R.id.tv_save).performClick();
        assertEquals(cert.getString(R.string.input_sale_mobile_number), lastToast());
        assertEquals("13800000013", dealer("1").get("commercialOfficerPhone").getAsString());

        AddProductLineActivity add = launch(AddProductLineActivity.class, new Intent());
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请选择认证级别", lastToast());
    }

    /** A child account sees its main account's dealer info read-only, without the save button. */
    @Test
    public void childAccountSeesDealerInfoReadOnly() throws Exception {
        CertificaAct cert = certification("13800000007");
        RecyclerView info = cert.findViewById(R.id.rl_auth_info);
        waitFor(() -> info.getAdapter() != null && info.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(info).contains("吴商务"));
        assertTrue(!cert.findViewById(R.id.tv_save).isShown());
        for (int i = 0; i < info.getChildCount(); i++) {
            assertTrue(!info.getChildAt(i).findViewById(R.id.etRightValue).isShown());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** From the mine tab of a certified user to the certification screen (its dealer info tab first). */
    private static CertificaAct certification(String user) throws IOException {
        HomeAct home = mineTab(user);
        home.findViewById(R.id.certified_status).performClick();
        return follow(home, CertificaAct.class);
    }

    /** Waits for the screen to start the activity (after an HTTP answer), then starts it. */
    private static <T extends Activity> T waitForStart(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    /** A product line on the server by id; null: the one added last. */
    private static com.google.gson.JsonObject line(String id) {
        com.google.gson.JsonArray all = server.data().getAsJsonArray("productLines");
        if (id == null) return all.get(all.size() - 1).getAsJsonObject();
        for (com.google.gson.JsonElement e : all) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no product line " + id);
    }

    private static HomeAct mineTab(String user) throws IOException {
        signIn(user, "Test@1234");
        return openMineTab(launch(HomeAct.class, new Intent()));
    }


    private static com.google.gson.JsonObject user(String id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no user " + id);
    }

    private static com.google.gson.JsonObject dealer(String userId) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("homeDealers")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no dealer of " + userId);
    }

    /** The view of a form row by its key (rows are tagged with it), scrolling the list to it as a user would. */
    private static View row(RecyclerView list, String key) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View v = "next".equals(key) ? list.findViewById(R.id.tvNext) : list.findViewWithTag(key);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no row " + key);
    }

    private static void type(RecyclerView list, String key, String text) {
        ((TextView) row(list, key)).setText(text);
    }

    /** Taps a picker row; the form drops taps closer than 200 ms to the one before. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(250);
        v.performClick();
        Thread.sleep(250);
    }

    /** Waits for a picker, turns its wheels to these positions and confirms. */
    private static void pick(int... positions) {
        Dialog[] picker = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            picker[0] = d != null && d.isShowing() && d.findViewById(R.id.tvConfirm) != null ? d : null;
            return picker[0] != null;
        });
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker[0].getWindow().getDecorView(), wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
            // the linked wheels refill when the one before changes, as on a swipe
            if (i + 1 < wheels.size()) {
                shadowOf(wheels.get(i)).getOnValueChangeListener().onValueChange(wheels.get(i), 0, positions[i]);
            }
        }
        picker[0].findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Answers the gallery the screen opened with a picked PNG (the PictureSelector stand-in uses the system picker). */
    private static void pickImage(Activity activity) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        File png = File.createTempFile("pick", ".png");
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", png);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
