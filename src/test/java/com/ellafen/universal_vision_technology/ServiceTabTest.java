/*
 * Drives the app's service tab end to end under Robolectric against the stub server: each test
 * signs in, launches HomeAct, taps into the service tab and then into a sub-tab or a screen opened
 * from it, and checks visible texts, started intents, toasts, saved files and what the server
 * stored. The helpers chain: openServiceTab sets the shared home field, and openDownload and
 * follow(home, …) read it, so openServiceTab has to run first in a test. tap idles the main looper
 * after each click so work the click queued runs before the next step. Work that waits on a server
 * reply is awaited with waitFor instead.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.more.MarketingActivity;
import com.ellafen.universal_vision_technology.ui.home.problemFKActivity;
import com.ellafen.universal_vision_technology.ui.mine.download.ProductAct;
import com.ellafen.universal_vision_technology.ui.mine.download.SoftwareAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MsgDetailsAct;
import com.ellafen.universal_vision_technology.ui.service.ContactsFragment;
import com.ellafen.universal_vision_technology.ui.service.DownloadFragment;
import com.ellafen.universal_vision_technology.ui.service.ServiceFragment;
import com.ellafen.universal_vision_technology.ui.service.SupportFragment;
import com.ellafen.universal_vision_technology.ui.webview.ITRWebActivity;
import com.ellafen.universal_vision_technology.ui.webview.WebFrm;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** The service tab of HomeAct and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends AppTestSupport {

    /**
     * Set by openServiceTab and null before it. A second call in one test replaces it, so later
     * follow(home, …) calls look at the newest HomeAct, as in contactsDealerListsAndEmptyView.
     */
    private HomeAct home;

    /**
     * Screens of earlier tests are never destroyed, so the sticky filters they posted would reach this test's
     * screens. The host's external storage is new for each test, and unlike a device it keeps the public
     * Download folder apart from external storage + "/Download/", which the screens also use.
     */
    @Before
    public void freshEventsAndStorage() {
        EventBus.getDefault().removeAllStickyEvents();
        // Tests later read saved files from external storage + "Download/…", so this setting makes
        // the screens' writes land where those reads look.
        AppConfig.downloadDirectory = new File(Environment.getExternalStorageDirectory(), "Download").getPath();
    }

    /** Signs in, starts HomeAct and opens its service tab. */
    private ServiceFragment openServiceTab(String user, String password) throws Exception {
        signIn(user, password);
        home = launch(HomeAct.class, new Intent());
        // The tab is picked by its child index in llHomeTab. tap idles the looper, so the fragment
        // transaction has run before the manager is searched below.
        tap(((LinearLayout) home.findViewById(R.id.llHomeTab)).getChildAt(HomeAct.TAB_SERVICE));
        // The first ServiceFragment found is returned. If there is none, the AssertionError below
        // ends the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                return (ServiceFragment) f;
            }
        }
        throw new AssertionError("no service tab");
    }

    /** Taps a sub-tab of the service tab and returns the fragment it shows. */
    private static <T extends Fragment> T subTab(ServiceFragment service, int index, Class<T> cls) {
        // The first fragment of type cls in the child manager must also be visible. A fragment
        // that is listed but not shown fails here rather than in a later assertion.
        tap(((LinearLayout) service.getView().findViewById(R.id.navigate)).getChildAt(index));
        for (Fragment f : service.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertTrue(f.isVisible());
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens a row of the download sub-tab (software, manuals, marketing). */
    private <T extends Activity> T openDownload(ServiceFragment service, int row, Class<T> cls) {
        // Goes through the download sub-tab each time, so it can be called more than once from the
        // same service tab, as uncertifiedUsersAreAskedToVerifyFirst does.
        tap(subTab(service, ServiceFragment.TAB_DOWNLOAD, DownloadFragment.class).getView().findViewById(row));
        return follow(home, cls);
    }

    /** The view of a list row, laid out so that it can be found and tapped. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView that has never been measured and laid out has no bound holders, so
        // findViewHolderForAdapterPosition would return null and .itemView would throw. The 1000 ×
        // 4000 box is assumed tall enough to hold the rows asked for.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until a filter column has rows and taps one. */
    private static void pick(Activity screen, int column, int position) {
        RecyclerView list = screen.findViewById(column);
        // Needs more rows than the position. For example, position 1 waits until there are at
        // least two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        View item = row(list, position), title = item.findViewById(R.id.title_id);
        // Some columns listen on the title view and others on the whole row, so whichever has a
        // listener is tapped.
        tap(title.hasOnClickListeners() ? title : item);
    }

    /**
     * Reads the whole response body. Tests compare it byte for byte with what the app saved,
     * uploaded or put on the clipboard.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static File tempFile(String name, String text) throws Exception {
        // Written into the app's cache directory with the platform default charset. A second call
        // with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /** Answers the picker the PictureSelector stand-in started with one file. */
    private static void pickMedia(Activity screen, File file) {
        // Takes the next activity started for a result, checks that it is a content picker, and
        // answers RESULT_OK with a file URI. It then waits until the dialog shown after the result
        // has closed, so the upload is over before the test moves on.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
    }

    /** Taps a view and lets the main thread run what the tap queued. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grant(String... permissions) {
        // Grants on the application shadow, so every screen started afterwards sees the
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void serviceTabShowsItsFourSubTabs() throws Exception {
        ServiceFragment service = openServiceTab("dealer01", "Test@1234");
        // The labels are read in order from the navigate bar, so reordering the sub-tabs fails
        // this check.
        assertEquals(Arrays.asList("培训", "支持", "下载", "联系人"), visibleTexts(service.getView().findViewById(R.id.navigate)));
        WebView web = subTab(service, ServiceFragment.TAB_WEB, WebFrm.class).getView().findViewById(R.id.webView);
        // The training sub-tab only loads a page, so the URL it loaded is the only thing checked.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("train/train"));
        // Calls the WebView client directly with an outside address. The screen must hand it to
        // another activity as that activity's data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("在线客服", "问题反馈", "技术支持"), visibleTexts(subTab(service, ServiceFragment.TAB_SUPPORT, SupportFragment.class).getView()));
        assertEquals(Arrays.asList("软件下载", "产品资料"), visibleTexts(subTab(service, ServiceFragment.TAB_DOWNLOAD, DownloadFragment.class).getView()));
        View contacts = subTab(service, ServiceFragment.TAB_CONTACTS, ContactsFragment.class).getView();
        // The contacts card fills from a server reply, so the test waits for the company name to
        // appear.
        waitFor(() -> visibleTexts(contacts).contains("杭州安视科技有限公司"));
    }

    @Test
    public void feedbackWithPhotoAndVideoIsStoredThenBackHome() throws Exception {
        ServiceFragment service = openServiceTab("dealer01", "Test@1234");
        tap(subTab(service, ServiceFragment.TAB_SUPPORT, SupportFragment.class).getView().findViewById(R.id.feedback));
        problemFKActivity feedback = follow(home, problemFKActivity.class);
        RecyclerView types = feedback.findViewById(R.id.wtmk_rec_view);
        waitFor(() -> types.getAdapter() != null);
        assertEquals(Arrays.asList("产品故障", "软件问题", "使用咨询", "其他"), visibleTexts(types));
        // Row 1 is the type that the stored feedback must carry in classify below.
        tap(row(types, 1));

        // Both storage permissions are granted first, so tapping a slot goes straight to the
        // picker that pickMedia answers.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of rec_tp_view is the photo slot, and row 0 of rec_sp_view the video slot.
        tap(row(feedback.findViewById(R.id.rec_tp_view), 0).findViewById(R.id.ivImg));
        pickMedia(feedback, tempFile("shot.jpg", "jpeg bytes"));
        Thread.sleep(600); // the pickers ignore a second tap within 500 ms
        tap(row(feedback.findViewById(R.id.rec_sp_view), 0).findViewById(R.id.ivImg));
        pickMedia(feedback, tempFile("clip.mp4", "mp4 bytes"));

        ((EditText) feedback.findViewById(R.id.wt_id)).setText("  ");
        ((EditText) feedback.findViewById(R.id.jy_id)).setText("增加添加指引");
        ((EditText) feedback.findViewById(R.id.phone_edit)).setText("13800000001");
        tap(feedback.findViewById(R.id.fb_text));
        // The description holds only blanks, so the first submit gets the description toast and
        // stores nothing.
        waitFor(() -> "请填写问题描述".equals(lastToast())); // refused: sent again below
        ((EditText) feedback.findViewById(R.id.wt_id)).setText("录像机无法添加通道");
        tap(feedback.findViewById(R.id.fb_text));
        // Waits for the stored record, not for a toast, so the later checks read data the server
        // really kept.
        waitFor(() -> server.data().has("feedbacks"));
        waitFor(() -> shadowOf(feedback).peekNextStartedActivity().getComponent() != null); // the pickers' intents have none
        // The successful submit takes the user back to HomeAct. The thanks toast is checked after
        // that.
        follow(feedback, HomeAct.class);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        JsonObject stored = server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("软件问题", stored.get("classify").getAsString());
        assertEquals("录像机无法添加通道", stored.get("content").getAsString());
        // fileLists holds a JSON array written as a string, so it is parsed a second time.
        JsonArray files = JsonParser.parseString(stored.get("fileLists").getAsString()).getAsJsonArray();
        assertEquals(2, files.size());
        String[] expected = {"jpeg bytes", "mp4 bytes"};
        for (int i = 0; i < 2; i++) {
            JsonObject f = files.get(i).getAsJsonObject();
            // type is the upload's index as a string: "0" for the photo picked first, "1" for the
            // video.
            assertEquals(String.valueOf(i), f.get("type").getAsString());
            // Each url is relative and is served under baseUrl + "image". Matching the temp files'
            // text proves the bytes made the round trip.
            assertEquals(expected[i], new String(fetch(server.baseUrl() + "image" + f.get("url").getAsString())));
        }
    }

    @Test
    public void itrPageOpensWithTokenAndUser() throws Exception {
        ServiceFragment service = openServiceTab("dealer01", "Test@1234");
        tap(subTab(service, ServiceFragment.TAB_SUPPORT, SupportFragment.class).getView().findViewById(R.id.ll_itr));
        // The screen starts only after a server reply, so the test waits for the started intent
        // before following it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ITRWebActivity itr = follow(home, ITRWebActivity.class);
        WebView web = itr.findViewById(R.id.webView);
        // The page URL is loaded after a reply as well, so the test waits until one has been
        // loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The token starts with the stub server's itr- prefix. After it come the user's id, name,
        // phone and channel, with the channel name percent-encoded by Uri.encode.
        assertTrue(url, url.startsWith("https://itr.example/itr/#/pages/ysbIndex/index?token=itr-"));
        assertTrue(url, url.endsWith("&userId=1&userName=dealer01&phoneNumber=13800000001&channelName=" + Uri.encode("杭州安视科技有限公司")));
        // Outside links leave the ITR page the same way they leave the training tab.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(itr).getNextStartedActivity().getDataString());
    }

    @Test
    public void softwareFilteredBySeriesAndCategoryCopiesALink() throws Exception {
        SoftwareAct software = openDownload(openServiceTab("dealer01", "Test@1234"), R.id.rlSoftware, SoftwareAct.class);
        // Five entries are listed before any filter is set.
        waitFor(() -> software.getAdapter().getData().size() == 5);
        tap(software.findViewById(R.id.fl_layout));
        // Each column fills only after a pick in the column before it, and pick waits for that.
        pick(software, R.id.fl1_rc_view, 0);   // 网络摄像机
        pick(software, R.id.fl2_rc_view, 0);   // 半球摄像机
        pick(software, R.id.fl3_rc_view, 1);   // 400万半球
        waitFor(() -> software.getAdapter().getData().size() == 1);
        tap(software.findViewById(R.id.qd_text));
        View item = row(software.findViewById(R.id.recyclerView), 0);
        assertEquals(Arrays.asList("IPC-D14 固件 V2.0.1", "复制链接"), visibleTexts(item));
        // The link is the full server address of the file, and fetch checks that the file is
        // really served there.
        tap(item.findViewById(R.id.ivCopy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String link = ((ClipboardManager) software.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertEquals(server.baseUrl() + "image/software/IPC-D14_V2.0.1.zip", link);
        assertTrue(fetch(link).length > 0);
    }

    @Test
    public void certifiedUserOpensSavesAndSharesManuals() throws Exception {
        ProductAct manuals = openDownload(openServiceTab("dealer01", "Test@1234"), R.id.rlProduct, ProductAct.class);
        // Four manuals are listed for this account before anything is tapped.
        waitFor(() -> manuals.getAdapter().getData().size() == 4);
        settle(); // the screen asks for its first page twice
        RecyclerView list = manuals.findViewById(R.id.recyclerView);
        tap(row(list, 0).findViewById(R.id.ivDownLoad));   // a PDF opens in a viewer
        Intent view = shadowOf(manuals).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent carries the remote URL, not a local copy.
        assertEquals(server.baseUrl() + "image/manual/IPC-D12-QuickGuide.pdf", view.getDataString());

        tap(row(list, 1).findViewById(R.id.ivDownLoad));   // an image is saved
        waitFor(() -> "图片已保存至相册".equals(lastToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/IPC-D14-Install.png");
        // The saved copy must match the served bytes exactly.
        assertArrayEquals(fetch(server.baseUrl() + "image/manual/IPC-D14-Install.png"), Files.readAllBytes(saved.toPath()));

        tap(row(list, 1).findViewById(R.id.ivShar));       // HOME users choose where to share
        Dialog share = ShadowDialog.getLatestDialog();
        // dd_layout is one target in the share dialog. It yields a chooser that wraps a send
        // intent bound to one app package.
        tap(share.findViewById(R.id.dd_layout));
        Intent chooser = shadowOf(manuals).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.alibaba.android.rimet", send.getPackage());
        // The stream is the file saved by the previous tap, so this check depends on that tap
        // having run first.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void marketingFilesByCategoryDownloadAndShare() throws Exception {
        // Marks the seeded user with id "4" as certified before signing in. Without certification
        // the download and share buttons only toast, as uncertifiedUsersAreAskedToVerifyFirst
        // shows.
        certify("4");
        MarketingActivity marketing = openDownload(openServiceTab("overseas@example.com", "Test@1234"), R.id.rlmarketing, MarketingActivity.class);
        // A single entry is listed before filtering.
        waitFor(() -> marketing.getAdapter().getData().size() == 1);
        tap(marketing.findViewById(R.id.fl_layout));
        pick(marketing, R.id.fl1_rc_view, 1);                       // 品牌物料
        pick(marketing, R.id.fl2_rc_view, 0);                       // 品牌海报
        tap(marketing.findViewById(R.id.qd_text));
        waitFor(() -> marketing.getAdapter().getData().isEmpty());  // no English poster
        pick(marketing, R.id.fl1_rc_view, 0);                       // 宣传彩页
        pick(marketing, R.id.fl2_rc_view, 0);                       // 摄像机彩页
        // Picking another category pair narrows the list again without a second qd_text tap.
        waitFor(() -> marketing.getAdapter().getData().size() == 1);
        View item = row(marketing.findViewById(R.id.recyclerView), 0);
        assertEquals("IP Camera brochure", ((TextView) item.findViewById(R.id.tvName)).getText().toString());

        // showing the row downloads the file into Download/
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/IPC-Brochure-EN.pdf");
        // The download runs after the row is shown, so the test waits until the saved length
        // matches the served bytes before comparing their contents.
        byte[] served = fetch(server.baseUrl() + "image/marketing/IPC-Brochure-EN.pdf");
        waitFor(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        tap(item.findViewById(R.id.ivDownLoad));
        // For this screen the download button opens the remote URL rather than the saved file.
        assertEquals(server.baseUrl() + "image/marketing/IPC-Brochure-EN.pdf", shadowOf(marketing).getNextStartedActivity().getDataString());
        tap(item.findViewById(R.id.ivShar));               // others share straight to the system sheet
        Intent send = shadowOf(marketing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void contactsListCallAndChat() throws Exception {
        ServiceFragment service = openServiceTab("dealer01", "Test@1234");
        View contacts = subTab(service, ServiceFragment.TAB_CONTACTS, ContactsFragment.class).getView();
        // The first card needs the server reply. The second label is checked once the first has
        // shown up.
        waitFor(() -> visibleTexts(contacts).contains("杭州安视科技有限公司"));
        assertTrue(visibleTexts(contacts).contains("我的二级"));
        tap(contacts.findViewById(R.id.cvMyService));
        MySaleAct staff = follow(home, MySaleAct.class);
        // A single staff member is listed for this account.
        waitFor(() -> staff.getAdapter().getData().size() == 1);
        settle(); // the screen asks for its first page twice
        View item = row(staff.findViewById(R.id.recyclerView), 0);
        assertEquals(Arrays.asList("陈客服", "13900000001", "厂商客服中心"), visibleTexts(item));

        // CALL_PHONE is granted before the tap, so the confirm dialog appears instead of a
        // permission request.
        grant(Manifest.permission.CALL_PHONE);
        tap(item.findViewById(R.id.ivCall));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("是否拨打 13900000001 ？"));
        // tvRight confirms. The result is a dial intent that carries the number as a tel: URI.
        tap(confirm.findViewById(R.id.tvRight));
        Intent dial = shadowOf(staff).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        tap(item.findViewById(R.id.ivMsg));
        // The message button opens the chat screen for the same row.
        follow(staff, MsgDetailsAct.class);
    }

    /** Each user sees his own relations: a level-2 dealer his level-1 dealer; a user with none, the empty view. */
    @Test
    public void contactsDealerListsAndEmptyView() throws Exception {
        ServiceFragment service = openServiceTab("dealer02", "Test@1234");
        ContactsFragment fragment = subTab(service, ServiceFragment.TAB_CONTACTS, ContactsFragment.class);
        // a tap before the link record arrives, and an answer after the view is gone, are ignored
        fragment.getView().findViewById(R.id.cvMyAlong).performClick();
        // The fragment is detached while a request is in flight, and settle lets any reply arrive
        // with no view. Attaching it again builds a new view, which is why the view is read only
        // after commitNow.
        service.getChildFragmentManager().beginTransaction().detach(fragment).commitNow();
        settle();
        service.getChildFragmentManager().beginTransaction().attach(fragment).commitNow();
        View contacts = fragment.getView();
        waitFor(() -> visibleTexts(contacts).containsAll(Arrays.asList("杭州视联电子有限公司", "我的一级")));
        Thread.sleep(800); // the cards ignore a tap within 800 ms of the last (AppUtils.isRapidClick)
        tap(contacts.findViewById(R.id.cvMyAlong));
        MySaleAct dealers = follow(home, MySaleAct.class);
        waitFor(() -> dealers.getAdapter().getData().size() == 1);
        settle(); // the screen asks for its first page twice
        assertEquals(Arrays.asList("张经理", "13800000001", "杭州安视科技有限公司"), visibleTexts(row(dealers.findViewById(R.id.recyclerView), 0)));
        // The list screen's title follows the card that opened it.
        assertEquals("我的一级", dealers.getTitleView().getTitle());

        // A second openServiceTab replaces home, so the follow below looks at the new HomeAct.
        View none = subTab(openServiceTab("newuser", "Test@1234"), ServiceFragment.TAB_CONTACTS, ContactsFragment.class).getView();
        waitFor(() -> visibleTexts(none).contains("新用户"));
        Thread.sleep(800); // the cards ignore a tap within 800 ms of the last (AppUtils.isRapidClick)
        tap(none.findViewById(R.id.cvMyService));
        MySaleAct staff = follow(home, MySaleAct.class);
        // An account with no service staff gets the empty view instead of rows.
        waitFor(() -> staff.findViewById(R.id.llEmpty).isShown());
        assertTrue(visibleTexts(staff.findViewById(R.id.llEmpty)).contains("暂无数据"));
    }

    @Test
    public void feedbackChecksTypeAndDescriptionFirst() throws Exception {
        ServiceFragment service = openServiceTab("dealer01", "Test@1234");
        tap(subTab(service, ServiceFragment.TAB_SUPPORT, SupportFragment.class).getView().findViewById(R.id.feedback));
        problemFKActivity feedback = follow(home, problemFKActivity.class);
        RecyclerView types = feedback.findViewById(R.id.wtmk_rec_view);
        waitFor(() -> types.getAdapter() != null);
        // Nothing is filled in yet, and the type is checked first.
        tap(feedback.findViewById(R.id.fb_text));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        tap(row(types, 0));
        ((EditText) feedback.findViewById(R.id.jy_id)).setText("建议");
        tap(feedback.findViewById(R.id.fb_text));
        assertEquals("请填写反馈问题", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertFalse(server.data().has("feedbacks"));
    }

    @Test
    public void uncertifiedUsersAreAskedToVerifyFirst() throws Exception {
        ServiceFragment service = openServiceTab("overseas@example.com", "Test@1234");
        // Both screens are opened from one service tab and checked side by side.
        ProductAct manuals = openDownload(service, R.id.rlProduct, ProductAct.class);
        MarketingActivity marketing = openDownload(service, R.id.rlmarketing, MarketingActivity.class);
        waitFor(() -> manuals.getAdapter().getData().size() == 4 && marketing.getAdapter().getData().size() == 1);
        for (Activity screen : new Activity[]{manuals, marketing}) {
            View item = row(screen.findViewById(R.id.recyclerView), 0);
            for (int button : new int[]{R.id.ivDownLoad, R.id.ivShar}) {
                // Cleared before each tap, so lastToast can only report the toast from this
                // button.
                ShadowToast.reset();
                tap(item.findViewById(button));
                assertEquals("请先完成验证", lastToast());
            }
            // None of the refused taps started an activity.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    /** Marks a seeded user as certified. */
    private static void certify(String userId) {
        // Sets authStatus on each seeded user whose id matches, in the server's live data. If no
        // id matches, nothing changes.
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(userId)) {
                u.getAsJsonObject().addProperty("authStatus", "AUTHSUCCESS");
            }
        }
    }
}
