/*
 * Robolectric tests that open WebsAct on a product page from HomeAct and call the JsBridge object
 * the WebView exposes as "android", as the H5 page would. Results are checked through the intents
 * the page starts, the javascript: URLs it loads back into the WebView, toasts, dialogs, files in
 * the shadow external storage, and bytes fetched from the test server at server.baseUrl(). Each
 * test signs in before opening a page, because the page URL and several bridge answers come from
 * the signed-in session. The device() setup runs first and supplies external storage with a
 * Download folder and a browser that handles http and https. Picker calls are preceded by
 * clickPause() so the bridge does not drop them as repeated taps.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.problemFKActivity;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MesgListAct;
import com.ellafen.universal_vision_technology.ui.pdf.PdfRendererActivity;
import com.ellafen.universal_vision_technology.ui.webview.JsBridge;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.zlylib.fileselectorlib.FileSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Consumer;

/** H5 pages in WebsAct and what their calls into the JS bridge ("android") do. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {

    /**
     * The page the tests open. Its host, portal.example, counts as the page's own site: a link to
     * it stays in the WebView, while other hosts go to the browser.
     */
    private static final String PAGE = "https://portal.example/apph5/#/pages/productPage/productPage";

    /**
     * Launched lazily by openPage() and reused as the parent of every WebsAct in one test. JUnit
     * makes a new instance per test, so each test starts with its own HomeAct.
     */
    private HomeAct home;

    /** A device as the user has it: external storage with its Download folder, a browser. */
    @Before
    public void device() throws ReflectiveOperationException {
        // FileProvider keeps the folders it shares in a static cache; each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection needs setAccessible and reads it with a
        // null target.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Gives Environment.getExternalStorageDirectory() a real folder. The Download folder under
        // it is where imageDownload, saveMediaFiles and contractPreview write, and
        // downloadsSaveAndPdfOpens deletes it to test a device that lacks it.
        ShadowEnvironment.addExternalDir("emulated");
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // A registered browser lets openBrowsers, downLoadFile and off-site links resolve.
        // bridgeRules removes this same component to reach the "no browser" toast.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        // Implicit VIEW intents resolve only to activities whose filter has CATEGORY_DEFAULT, so
        // the filter declares it along with both web schemes.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void pageGetsParametersAndBridgeReachesScreens() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct web = openPage();
        String token = UserSession.getInstance().getUserInfo().token;
        // The page gets its parameters appended after the '#' fragment: height 24, the session
        // token, user id 1, the UA tag, language CN and user type HOME for this dealer account.
        assertEquals(PAGE + "?globalHeight=24&globalToken=" + token + "&userId=1&ua=AndroidUA&globalLanguage=CN&globalUserType=HOME", lastUrl(web));

        JsBridge bridge = bridge(web);
        // The answer arrives asynchronously as a javascript:acceptGlobalVariable(...) load, so the
        // test polls with waitFor.
        bridge.getB2BInfos("");
        waitFor(() -> lastUrl(web).startsWith("javascript:acceptGlobalVariable("));
        // The argument is a quoted JS string. Wrapping it as "[...]" and parsing a JSONArray
        // unescapes it, and the resulting string is parsed again as the object. For example,
        // ("{\"level\":\"1\"}") is unquoted to {"level":"1"}.
        String json = lastUrl(web).substring("javascript:acceptGlobalVariable(".length(), lastUrl(web).length() - 1);
        JSONObject infos = new JSONObject((String) new JSONArray("[" + json + "]").get(0));
        assertEquals("杭州安视科技有限公司", infos.getString("companyName"));
        assertEquals("YSHelper", infos.getString("symbol"));
        assertEquals("1", infos.getString("level"));
        assertFalse(infos.getBoolean("isChild"));

        // keyValue is stored under keyName and read back as its JSON text, not as the outer
        // object.
        bridge.setNativeStorage("{\"keyName\":\"orderCard\",\"keyValue\":{\"sn\":\"A1\"}}");
        assertEquals("{\"sn\":\"A1\"}", bridge.getNativeStorage("orderCard"));
        // The dialer is opened with ACTION_DIAL and a tel: URI; nothing is dialled automatically.
        bridge.telephoneCall("4008001234");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        bridge.openBrowsers("https://www.example.com/news");
        // openBrowsers wraps its VIEW intent in a chooser; chosen() unwraps it.
        Intent view = chosen(shadowOf(web).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/news", view.getDataString());
        // a link in the page: another site opens in the browser, the page's own site stays beside the bridge
        WebView webView = web.findViewById(R.id.webView);
        // An off-site link starts a VIEW intent directly, with no chooser, so getDataString is
        // read from the started intent itself.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(web).getNextStartedActivity().getDataString());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://portal.example/apph5/#/next");
        assertEquals("https://portal.example/apph5/#/next", lastUrl(web));

        // Each of these bridge calls starts one native screen; follow() takes that started screen
        // so its intent can be checked.
        bridge.toFeedback("");
        follow(web, problemFKActivity.class);
        bridge.getMessage("");
        follow(web, MesgListAct.class);
        bridge.startNativePage("CERTIFICATION_TWO_PASS");
        follow(web, CertificaAct.class);
        bridge.startNativePage("CERTIFICATION_TWO_PASS_ONE");
        // CERTIFICATION_TWO_PASS_ONE opens MySaleAct with type "4", whereas CERTIFICATION_TWO_PASS
        // opens CertificaAct.
        assertEquals("4", follow(web, MySaleAct.class).getIntent().getStringExtra("type"));
        bridge.toLogin("");
        follow(web, LoginAct.class);
        // toLogin starts LoginAct and also finishes the web page.
        assertTrue(web.isFinishing());

        // the calls that close the page
        for (Consumer<JsBridge> close : Arrays.<Consumer<JsBridge>>asList(b -> b.goBack(""), b -> b.finishActivity(""), JsBridge::UIFinish)) {
            WebsAct page = openPage();
            close.accept(bridge(page));
            assertTrue(page.isFinishing());
        }
        WebsAct page = openPage();
        // Waits out the 500 ms tap window left by the earlier bridge calls before tokenOut.
        clickPause();
        bridge(page).tokenOut("");
        follow(page, LoginAct.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesGoToShareSheets() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct web = openPage();
        JsBridge bridge = bridge(web);
        // Each pair is a share type the page sends and the chooser title expected for it on a HOME
        // account.
        String[][] links = {{"wechat_session", "WEIXIN"}, {"wechat_timeline", "WEIXIN_CIRCLE"}, {"dingding_share", "DINGTALK"}};
        for (String[] link : links) {
            // thumbUrl points at the test server, so the thumbnail can be fetched during the
            // share.
            bridge.sdkShare("{\"type\":\"" + link[0] + "\",\"thumbUrl\":\"" + server.baseUrl() + "image/t.png\","
                    + "\"title\":\"智慧园区\",\"subTitle\":\"方案\",\"webUrl\":\"https://h5.example/plan/1\"}");
            Intent chooser = shadowOf(web).getNextStartedActivity();
            assertEquals(link[1], chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chosen(chooser);
            assertEquals("智慧园区", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // For this account, EXTRA_TEXT is the subTitle, a newline and the webUrl. bridgeRules
            // shows the non-HOME form, which has no newline.
            assertEquals("方案\nhttps://h5.example/plan/1", send.getStringExtra(Intent.EXTRA_TEXT));
            // After each share, no dialog may be left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        byte[] png = png();
        // Image shares take the PNG as Base64. The chosen SEND intent carries type image/png and a
        // content Uri in EXTRA_STREAM.
        bridge.weChatImageShare(Base64.encodeToString(png, Base64.DEFAULT));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("image/png", chosen(chooser).getType());
        bridge.weChatCircleImageShare(Base64.encodeToString(png, Base64.DEFAULT));
        chooser = shadowOf(web).getNextStartedActivity();
        assertEquals("WEIXIN_CIRCLE", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Uri image = chosen(chooser).getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading one byte through the ContentResolver proves the shared Uri resolves to a real
        // file.
        try (InputStream in = web.getContentResolver().openInputStream(image)) {
            assertTrue(in.read() >= 0);
        }

        String video = server.baseUrl() + "image/marketing/promo.mp4";
        // fileShare downloads the file before sharing it, so the test waits.
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity.
        bridge.fileShare(video);
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent send = chosen(shadowOf(web).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri path is read directly as a file path, and the bytes must equal what the server
        // serves.
        assertArrayEquals(fetch(video), Files.readAllBytes(new File(file.getPath()).toPath()));

        // The file parameters are URL-encoded "name,url". contractShare opens the PDF with a VIEW
        // intent of type application/pdf.
        bridge.contractShare(URLEncoder.encode("采购合同.pdf," + server.baseUrl() + "image/contract/c1.pdf", "UTF-8"));
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent open = chosen(shadowOf(web).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        try (InputStream in = web.getContentResolver().openInputStream(open.getData())) {
            // ISO-8859-1 maps each byte to one char, so the first four chars are the file's first
            // four bytes.
            assertEquals("%PDF", new String(read(in), "ISO-8859-1").substring(0, 4));
        }
    }

    @Test
    public void downloadsSaveAndPdfOpens() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct web = openPage();
        JsBridge bridge = bridge(web);
        String manual = server.baseUrl() + "image/manual/nvr.pdf";
        // downLoadFile hands the URL to the browser through a chooser rather than saving it
        // itself.
        bridge.downLoadFile(manual);
        assertEquals(manual, chosen(shadowOf(web).getNextStartedActivity()).getDataString());

        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // delete() removes only an empty folder. Here Download is still empty, as created in
        // device().
        download.delete(); // a device without the folder
        bridge.imageDownload("data:image/png;base64," + Base64.encodeToString(png(), Base64.DEFAULT));
        assertEquals("图片保存失败", lastToast());
        download.mkdirs();
        bridge.imageDownload("data:image/png;base64," + Base64.encodeToString(png(), Base64.DEFAULT));
        assertEquals("图片保存成功", lastToast());
        // The PNG is saved as a .jpg. Decoding it with width 8, the size png() draws, proves a
        // readable image was written.
        File[] images = download.listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(8, BitmapFactory.decodeFile(images[0].getPath()).getWidth());

        String photo = server.baseUrl() + "image/case/site.jpg";
        // The file is fetched and saved under Download with the URL's last segment, site.jpg, as
        // its name. The toast comes only after the save, so the test waits for it.
        bridge.saveMediaFiles(photo);
        waitFor(() -> "已保存至相册".equals(lastToast()));
        assertArrayEquals(fetch(photo), Files.readAllBytes(new File(download, "site.jpg").toPath()));

        String contract = server.baseUrl() + "image/contract/c2.pdf";
        // contractPreview saves the file as Download/<name> and opens PdfRendererActivity with
        // that path in the "path" extra.
        bridge.contractPreview(URLEncoder.encode("合同.pdf," + contract, "UTF-8"));
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        PdfRendererActivity pdf = follow(web, PdfRendererActivity.class);
        File saved = new File(pdf.getIntent().getStringExtra("path"));
        assertEquals(new File(download, "合同.pdf"), saved);
        assertArrayEquals(fetch(contract), Files.readAllBytes(saved.toPath()));
        assertTrue(pdf.findViewById(R.id.pdfView).isShown());
    }

    @Test
    public void pickedMediaAreUploadedAndHandedBack() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct web = openPage();
        JsBridge bridge = bridge(web);
        // Picker results are given as file Uris to files in the app cache.
        File photo = new File(web.getCacheDir(), "site.png");
        Files.write(photo.toPath(), png());

        clickPause();
        bridge.ysSelectPicture("3");
        IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // receiveResult delivers the result as if the picker had returned it. The answer is a
        // server path, which is fetched at baseUrl + "image" + path.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> lastUrl(web).startsWith("javascript:saveImg("));
        assertArrayEquals(png(), fetch(server.baseUrl() + "image" + answer(web)));

        clickPause();
        // The compressed upload differs from the original, so only a non-empty download is
        // required.
        bridge.selectCompressPicture("1");
        pick = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The previous URL is remembered so the wait does not succeed on the saveImg answer
        // already loaded.
        String uploaded = lastUrl(web);
        waitFor(() -> !lastUrl(web).equals(uploaded) && lastUrl(web).startsWith("javascript:saveImg("));
        assertTrue(fetch(server.baseUrl() + "image" + answer(web)).length > 0);

        File video = new File(web.getCacheDir(), "install.mp4");
        // A short file whose bytes begin like an MP4 file.
        Files.write(video.toPath(), "\0\0\0\030ftypisom\0\0\0\0avc1".getBytes("ISO-8859-1"));
        clickPause();
        bridge.ysSelectVideo("1");
        pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(() -> lastUrl(web).startsWith("javascript:saveVideo("));
        // saveVideo ends with a second quoted argument, '0.00'. split("'")[1] takes the first
        // argument, the path.
        assertTrue(lastUrl(web).endsWith(" ,'0.00')"));
        String videoPath = lastUrl(web).split("'")[1];
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(server.baseUrl() + "image" + videoPath));

        // files: through the FileSelector screen and the system's document picker
        File doc = new File(web.getCacheDir(), "spec.pdf");
        Files.write(doc.toPath(), "%PDF-1.4 spec".getBytes("UTF-8"));
        clickPause();
        bridge.ysSelectFile("2");
        pick = shadowOf(web).getNextStartedActivityForResult();
        // File selection uses request code 4, and takeAccessory uses the same code and screen.
        assertEquals(4, pick.requestCode);
        // The chain is replayed by hand: FileSelectorActivity is launched with the pick intent, it
        // opens ACTION_OPEN_DOCUMENT, and its own result is passed back to the web page.
        FileSelectorActivity selector = launch(FileSelectorActivity.class, pick.intent);
        IntentForResult documents = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.intent.getAction());
        shadowOf(selector).receiveResult(documents.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        shadowOf(web).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor(() -> lastUrl(web).startsWith("javascript:saveFile("));
        // saveFile answers with a JSON array of server paths, here exactly one.
        JSONArray files = new JSONArray(answer(web));
        assertEquals(1, files.length());
        assertArrayEquals(Files.readAllBytes(doc.toPath()), fetch(server.baseUrl() + "image" + files.getString(0)));
        clickPause();
        bridge.takeAccessory("");
        pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(FileSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(4, pick.requestCode);
        // the next pick hands back its own file alone
        File notes = new File(web.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "notes".getBytes("UTF-8"));
        selector = launch(FileSelectorActivity.class, pick.intent);
        documents = shadowOf(selector).getNextStartedActivityForResult();
        shadowOf(selector).receiveResult(documents.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        shadowOf(web).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Remembered for the same reason as uploaded above: so the wait waits for the new answer.
        String firstPick = lastUrl(web);
        waitFor(() -> !lastUrl(web).equals(firstPick) && lastUrl(web).startsWith("javascript:saveFile("));
        files = new JSONArray(answer(web));
        assertEquals(1, files.length());
        assertArrayEquals("notes".getBytes("UTF-8"), fetch(server.baseUrl() + "image" + files.getString(0)));

        // camera: the photo is written where the app asked, then uploaded
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.takePhotos("");
        pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
        // The test acts as the camera and writes the image to the EXTRA_OUTPUT Uri the app
        // supplied. The result intent is null because the photo is already there.
        try (OutputStream out = web.getContentResolver().openOutputStream(pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png());
        }
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // The ".jpg" check tells the camera answer apart from the saveFile answer loaded before
        // it.
        waitFor(() -> lastUrl(web).startsWith("javascript:saveImg(") && lastUrl(web).contains(".jpg"));
        assertArrayEquals(png(), fetch(server.baseUrl() + "image" + answer(web)));
    }

    /** Without all-files access the code asks first; a refusal leads to its settings dialog. */
    @Test
    public void deniedStorageShowsDialogs() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct web = openPage();
        AppOpsManager appOps = web.getSystemService(AppOpsManager.class);
        // MODE_ERRORED for the all-files op makes the app see no all-files access, so
        // contractPreview asks first instead of downloading.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), web.getPackageName(), AppOpsManager.MODE_ERRORED);
        bridge(web).contractPreview(URLEncoder.encode("合同.pdf," + server.baseUrl() + "image/c.pdf", "UTF-8"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(web.getString(R.string.storage_permission), ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(web.getString(R.string.storage_permission_describe3), ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        // Confirming the first dialog makes the app request MANAGE_EXTERNAL_STORAGE.
        ask.findViewById(R.id.tvRight).performClick();

        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, asked);
        // The denial is delivered directly with the request code the app used, as the system would
        // after the user refuses.
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals("请前往设置>权限管理>" + web.getString(R.string.app_title) + "授权应用存储权限",
                ((TextView) settings.findViewById(R.id.dialog_message)).getText().toString());
        // The settings dialog's OK button opens the all-files access settings screen.
        settings.findViewById(R.id.ok_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(web).getNextStartedActivity().getAction());
    }

    /** The code's own checks: a file parameter without "name,url", a page without a browser, the share and feedback rules by account. */
    @Test
    public void bridgeRules() throws Exception {
        signIn("overseas@example.com", "Test@1234");
        WebsAct web = openPage();
        JsBridge bridge = bridge(web);
        // Without a comma there is no "name,url" pair, so the file is refused with a toast.
        bridge.contractPreview(server.baseUrl() + "image/c.pdf");
        assertEquals("文件异常，请联系管理员", lastToast());
        // A second part that is not a URL is refused the same way, and no activity is started.
        bridge.contractShare(URLEncoder.encode("c.pdf,not a url", "UTF-8"));
        assertEquals("文件异常，请联系管理员", lastToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // an account that is not "HOME" shares the link as text through the system sheet
        bridge.sdkShare("{\"type\":\"wechat_session\",\"thumbUrl\":\"\",\"title\":\"T\",\"subTitle\":\"S \",\"webUrl\":\"https://h5.example/1\"}");
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("S https://h5.example/1", chosen(chooser).getStringExtra(Intent.EXTRA_TEXT));

        // Removes the browser that device() registered, so the VIEW intent resolves to nothing.
        shadowOf(web.getPackageManager()).removeActivity(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
        bridge.openBrowsers("https://www.example.com");
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // With the session cleared, toFeedback sends the user to LoginAct instead of the feedback
        // screen.
        UserSession.getInstance().clear();
        bridge.toFeedback("");
        follow(web, LoginAct.class);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the H5 page from the home screen as the app does (WebsAct.start5). */
    private WebsAct openPage() {
        // Created on the first call only; later pages in the same test start from this HomeAct.
        if (home == null) {
            home = launch(HomeAct.class, new Intent());
        }
        // start5 is the app's own entry point, so the page gets the same extras as in the app.
        WebsAct.start5(home, PAGE);
        return follow(home, WebsAct.class);
    }

    private static JsBridge bridge(WebsAct web) {
        // The bridge is the object registered on the WebView under the JS name "android".
        return (JsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    private static String lastUrl(WebsAct web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The single-quoted argument of the page's javascript: answer. */
    private static String answer(WebsAct web) {
        // For javascript:saveImg('/a.png '), split("'") gives index 1 = "/a.png ", and trim
        // removes the space. With no quote in the URL, index 1 does not exist and the call throws.
        return lastUrl(web).split("'")[1].trim();
    }

    private static Intent chosen(Intent chooser) {
        // Asserts the intent is a chooser before unwrapping the intent it carries in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The bridge's pickers ignore a second tap within 500 ms (AppUtils.isClickAllowed, wall clock). */
    private static void clickPause() throws InterruptedException {
        // A real sleep just over 500 ms, because the tap check reads the wall clock, not
        // Robolectric's scheduler.
        Thread.sleep(510);
    }

    private static byte[] png() {
        // An 8x8 opaque bitmap of one color. PNG is lossless, so uploads of it can be compared
        // byte for byte, and the saved image decodes to width 8.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads from the test server with a plain URL connection, independent of the app's own
        // network code.
        try (InputStream in = new URL(url).openStream()) {
            return read(in);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
