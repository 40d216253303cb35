/*
 * Robolectric tests for three entry paths: the scanner opened from the home tab or from the H5
 * bridge, tapped push notifications handed to JPushReceiver, and the custom-scheme course-share
 * link that OpenClickActivity handles. Scanner tests draw a real code with ZXing into a PNG and
 * return it as the album pick, so the app's own image decoding runs; native graphics mode makes
 * those bitmaps really render. Push tests build NotificationMessage objects and call the receiver
 * directly, with "app running" modelled by a task list set on the ActivityManager shadow. Link
 * tests follow the chain of started activities from launcher through log-in and home to the course
 * page.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellafen.universal_vision_technology.jpush.JPushReceiver;
import com.ellafen.universal_vision_technology.ui.SplashAct;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.ui.home.Home1Frm;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.CertificaAct;
import com.ellafen.universal_vision_technology.ui.notification.OpenClickActivity;
import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.ellafen.universal_vision_technology.ui.scan.ScanTypeSelectActivity;
import com.ellafen.universal_vision_technology.ui.webview.JsBridge;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** The scanner from the home tab, opened push notifications, the course-share link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPushLinkTest extends AppTestSupport {

    /** Home scan button → "machine maintenance" → an album image of the SN label → checkProduct → scan-result page. */
    @Test
    public void scannedSerialNumberOpensScanResult() throws Exception {
        // Position 0 is the first scan type, the machine-maintenance entry.
        QRCodeScanActivity scanner = openScanner("dealer01", 0);
        pickImage(scanner, BarcodeFormat.DATA_MATRIX, "SN20240001");
        // The scanner finishes only after the product check answers, so the wait comes before
        // following it.
        waitFor(scanner::isFinishing);
        WebsAct page = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(page), loadedUrl(page).startsWith(
                "https://h5.app.example/apph5/#/subPackageE/scanResult/scanResult?SN=SN20240001"));
    }

    /** "scan to sign in" → a QR code → signInTrainSalon → "签到成功"; a user of no organisation gets the guide page. */
    @Test
    public void signInQrCodeSignsInAndOpensGuide() throws Exception {
        // Position 2 is the sign-in scan, used with an account that belongs to no organisation.
        QRCodeScanActivity scanner = openScanner("newuser", 2);
        pickImage(scanner, BarcodeFormat.QR_CODE, "SALON-2024-07");
        waitFor(scanner::isFinishing);
        assertEquals("签到成功", lastToast());
        // The server records the scanned code as the first entry of its sign-ins.
        assertEquals("SALON-2024-07", server.data().getAsJsonArray("signIns").get(0).getAsJsonObject().get("code").getAsString());
        WebsAct guide = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(guide), loadedUrl(guide).startsWith("https://h5.app.example/apph5/#/subPackageE/myCompany/guidePage"));
    }

    /** From H5: the bridge's repair and common scans send the code back to the page that asked. */
    @Test
    public void bridgeScansReturnTheCodeToThePage() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct page = launch(WebsAct.class, new Intent().putExtra("url", "https://h5.app.example/apph5/#/repair"));
        WebView web = page.findViewById(R.id.webView);
        // The bridge is registered on the WebView under the name "android"; its methods are called
        // directly, as the page would call them.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.scanCode("{\"type\":\"repair\"}");
        QRCodeScanActivity scanner = follow(page, QRCodeScanActivity.class);
        pickImage(scanner, BarcodeFormat.CODE_128, "210235C3EXA123456789");
        // No wait is needed here: picking the image finishes the repair scan synchronously.
        assertTrue(scanner.isFinishing());
        // The code comes back to the page as a javascript: URL calling the page's function with
        // the code as a string argument.
        assertEquals("javascript:setSnCode ( \"210235C3EXA123456789\" )", shadowOf(web).getLastLoadedUrl());

        bridge.scanCode("{\"type\":\"common\",\"params\":{\"hideAlbum\":false}}");
        scanner = follow(page, QRCodeScanActivity.class);
        pickImage(scanner, BarcodeFormat.QR_CODE, "code:\"A1\"");
        // Quotes inside the code are escaped: code:"A1" becomes code:\"A1\" inside the JavaScript
        // string literal.
        assertEquals("javascript:getScanResult ( \"code:\\\"A1\\\"\" )", shadowOf(web).getLastLoadedUrl());

        // a page may forbid the album
        bridge.scanCode("{\"type\":\"common\",\"params\":{\"hideAlbum\":true}}");
        // With hideAlbum true, the album button shows a toast instead of opening the picker.
        tap(follow(page, QRCodeScanActivity.class), R.id.ib_album);
        assertEquals("当前功能禁止从相册识别", lastToast());

        bridge.scanCodeForPwd("{}");
        assertEquals("common", shadowOf(page).getNextStartedActivity().getStringExtra("type"));
        // scanCodeForPwd starts an activity with type "common" and closes the page that called it.
        assertTrue(page.isFinishing());
    }

    /** The scanner's checks: an unknown SN keeps the scanner open with a toast; an image without a code offers manual input. */
    @Test
    public void unknownOrMissingCodeStaysOrOffersManualInput() throws Exception {
        // Position 1 is the second scan type; the serial number used is one the server does not
        // know.
        QRCodeScanActivity scanner = openScanner("dealer01", 1);
        pickImage(scanner, BarcodeFormat.DATA_MATRIX, "SN99999999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无法识别的二维码", lastToast());
        // After an unknown serial number the scanner stays open so another code can be tried.
        assertFalse(scanner.isFinishing());

        // Passing no format produces a blank picture with no code in it.
        pickImage(scanner, null, null);
        Dialog noCode = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("未识别到二维码", "重试", "手动输入"), visibleTexts(noCode.getWindow().getDecorView()));
        // tvRight is the manual-input choice, which closes the scanner and opens the input page.
        noCode.findViewById(R.id.tvRight).performClick();
        assertTrue(scanner.isFinishing());
        WebsAct manual = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(manual), loadedUrl(manual).startsWith(
                "https://h5.app.example/apph5/#/subPackageE/maintenanceQuery/manualInput"));
    }

    /** With the app running, a tapped notification opens the page its type names. */
    @Test
    public void openedNotificationsOpenTheirPages() throws Exception {
        signIn("dealer01", "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        // the system lists the task HomeAct started
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(home, HomeAct.class);
        // A task whose base and top are HomeAct makes the receiver treat the app as running;
        // notificationStartsTheAppThroughSplash leaves this out and gets SplashAct instead.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        String h5 = "https://partner.example/apph5/#/subPackage";
        // Each row holds the notification type, the activity it must start and the expected "url"
        // extra (null for native screens); the id 57 sent by tap reappears in the forum and
        // article URLs.
        Object[][] pages = {
                {"CERTIFICATION_TWO_PASS_SELL", MySaleAct.class, null},
                {"CERTIFICATION_TWO_PASS", CertificaAct.class, null},
                {"CERTIFICATION_TWO_PASS_ONE", MySaleAct.class, null},
                {"CERTIFICATION_TWO_APPLY_SUPERVISOR", WebsAct.class, h5 + "D/my/myAudit/myAudit"},
                {"FORUM_SELECTED", WebsAct.class, h5 + "C/topic/topicDynamicDetail/topicDynamicDetail?params="
                        + "{\"forumId\":\"57\",\"index\":\"0\",\"isLike\":\"0\",\"type\":\"TOPIC\"}"},
                {"EMPLOYEE_PENDING_APPROVAL", WebsAct.class, h5 + "E/staffManage/auditList"},
                {"INFORMATION_SELECTED", WebsAct.class, h5 + "C/topic/consulatDetail/consulatImageDetail?articleId=57"}};
        Intent next = null;
        for (Object[] page : pages) {
            tap(home.getApplication(), (String) page[0]);
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(page[0].toString(), ((Class<?>) page[1]).getName(), next.getComponent().getClassName());
            assertEquals(page[0].toString(), page[2], next.getStringExtra("url"));
            // The "type" extra is "4" only when MySaleAct is started and absent for every other
            // target.
            assertEquals(page[1] == MySaleAct.class ? "4" : null, next.getStringExtra("type"));
        }
        // The last row's intent is relaunched to check that WebsAct really loads the article URL.
        WebsAct article = launch(WebsAct.class, next);
        assertTrue(loadedUrl(article), loadedUrl(article).startsWith(h5 + "C/topic/consulatDetail/consulatImageDetail?articleId=57"));
        // a type without a page of its own only brings the home task forward
        tap(home.getApplication(), "SUB_ACCOUNT_JOIN_SUCCESS");
        // A type with no page of its own starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** With the app not running: the launcher SplashAct takes the extras, HomeAct opens the page. */
    @Test
    public void notificationStartsTheAppThroughSplash() throws Exception {
        signIn("dealer01", "Test@1234");
        // These values are set before the launch, as in the signed-out link test, and with them
        // SplashAct is expected to go on to HomeAct.
        UserSession.getInstance().setCsbv("check");
        SpUtils.putBoolean(SplashAct.GUIDE_SHOWN, true);
        Application app = RuntimeEnvironment.getApplication();
        // No task list is set here, so the app counts as not running and the receiver starts
        // SplashAct.
        tap(app, "CERTIFICATION_TWO_PASS");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), start.getComponent().getClassName());
        // The extras pass from SplashAct to HomeAct, which then starts the certification screen.
        HomeAct home = follow(launch(SplashAct.class, start), HomeAct.class);
        follow(home, CertificaAct.class);
        // a notification without extras gets the SDK's default: the launcher
        new JPushReceiver().onNotifyMessageOpened(app, new NotificationMessage());
        assertEquals(SplashAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A course-share link while signed out and the app not running goes through the launcher to
     * LoginAct; the log-in (which sends the push registration id) lands on HomeAct, which opens the course.
     */
    @Test
    public void courseLinkSignedOutOpensCourseAfterLogIn() throws Exception {
        UserSession.getInstance().setCsbv("check");
        SpUtils.putBoolean(SplashAct.GUIDE_SHOWN, true);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("universalvision://courseShare/1024"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must map this scheme and host to OpenClickActivity for BROWSABLE VIEW
        // intents.
        assertEquals(OpenClickActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        OpenClickActivity open = launch(OpenClickActivity.class, link);
        // OpenClickActivity only dispatches and finishes at once.
        assertTrue(open.isFinishing());
        HomeAct home = follow(follow(open, SplashAct.class), HomeAct.class);
        // With no session, HomeAct sends the user on to LoginAct.
        LoginAct login = follow(home, LoginAct.class);
        tap(login, R.id.tvAccountLogin);
        ((EditText) login.findViewById(R.id.etAccount)).setText("dealer01");
        ((EditText) login.findViewById(R.id.etPwd)).setText("Test@1234");
        // The agreement box must be ticked before the log-in tap is accepted.
        tap(login, R.id.ivAgree);
        tap(login, R.id.tvLogin);
        waitFor(() -> UserSession.getInstance().isLogin());
        // The first stored user must hold the push registration id after log-in.
        assertEquals(JPushInterface.getRegistrationID(app),
                server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("registrationId").getAsString());
        // After log-in HomeAct opens the course once, with the id taken from the link path.
        WebsAct course = follow(follow(login, HomeAct.class), WebsAct.class);
        assertTrue(loadedUrl(course), loadedUrl(course).startsWith("https://portal.example/apph5/#/subPackageE/courseShare/index?id=1024"));
        // opened once: the next visit to the home screen stays there
        HomeAct again = launch(HomeAct.class, new Intent());
        // The pending link is used up, so a fresh HomeAct starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** With the app running: signed out the link asks for log-in, signed in it opens the course at once. */
    @Test
    public void courseLinkWhileRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, HomeAct.class);
        // The running task makes OpenClickActivity act as if the app were already open.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("universalvision://courseShare/77"));
        // Signed out, the link leads to LoginAct.
        follow(launch(OpenClickActivity.class, link), LoginAct.class);
        signIn("dealer01", "Test@1234");
        // Signed in, the same link goes straight to the course page.
        WebsAct course = follow(launch(OpenClickActivity.class, link), WebsAct.class);
        assertTrue(loadedUrl(course), loadedUrl(course).startsWith("https://portal.example/apph5/#/subPackageE/courseShare/index?id=77"));
    }

    /** Signs the user in, taps the home tab's scan button and chooses the scan type at {@code position}. */
    private static QRCodeScanActivity openScanner(String user, int position) throws Exception {
        signIn(user, "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        // The scan button lives in Home1Frm, so the test waits until that fragment is visible.
        waitFor(() -> shown(home) != null);
        shown(home).getView().findViewById(R.id.ivScan).performClick();
        ScanTypeSelectActivity select = follow(home, ScanTypeSelectActivity.class);
        ListView types = select.findViewById(R.id.lvScanType);
        // The list must show exactly three types in this order, so position picks among them.
        assertEquals(Arrays.asList("机器维护", "维护进度查询", "扫码签到"), visibleTexts(types));
        // The item click goes through the list's listener as a user tap would.
        shadowOf(types).performItemClick(position);
        return follow(select, QRCodeScanActivity.class);
    }

    /** Draws the code as an image file and hands it back as the album's pick. */
    private static void pickImage(QRCodeScanActivity scanner, BarcodeFormat format, String text) throws Exception {
        // no format: a blank picture
        BitMatrix matrix = format == null ? new BitMatrix(300) : new MultiFormatWriter().encode(text, format, 300, 300);
        // A white margin of 20 pixels on each side surrounds the code; a 300-pixel matrix gives a
        // 340-pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth() + 40, matrix.getHeight() + 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Only the set cells are painted black, offset by the margin.
                    bitmap.setPixel(x + 20, y + 20, 0xFF000000);
                }
            }
        }
        File file = new File(scanner.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the pixels are stored
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.findViewById(R.id.ib_album).performClick();
        // The album tap must start an ACTION_PICK request, whose intent is then answered with the
        // file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only after that). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after the click lets the next guarded click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The push SDK calls the receiver for a tapped notification with these extras. */
    private static void tap(Context context, String type) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "审核通知";
        // The extras are a JSON object with the type under "otherType" and a fixed "otherId" of
        // 57.
        message.notificationExtras = "{\"otherType\":\"" + type + "\",\"otherId\":\"57\"}";
        new JPushReceiver().onNotifyMessageOpened(context, message);
    }

    private static Fragment shown(HomeAct home) {
        // Only a visible Home1Frm counts, so a fragment that exists but is hidden is skipped.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Frm && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static String loadedUrl(WebsAct page) {
        // The last URL the WebView shadow was asked to load, which is how the tests read the page
        // an activity opened.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

}
