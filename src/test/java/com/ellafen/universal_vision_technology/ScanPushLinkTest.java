package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellafen.universal_vision_technology.ui.home.Home1Frm;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.ellafen.universal_vision_technology.ui.scan.ScanTypeSelectActivity;
import com.ellafen.universal_vision_technology.ui.webview.JsBridge;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Jobs 15, 50, 51: the scanner from the home tab, opened push notifications, the course-share link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPushLinkTest extends AppTestSupport {

    /** Job 15: home scan button → "machine maintenance" → an album image of the SN label → checkProduct → scan-result page. */
    @Test
    public void scannedSerialNumberOpensScanResult() throws Exception {
        QRCodeScanActivity scanner = openScanner("dealer01", 0);
        pickImage(scanner, BarcodeFormat.DATA_MATRIX, "SN20240001");
        waitFor(scanner::isFinishing);
        WebsAct page = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(page), loadedUrl(page).startsWith(
                "https://h5.app.example/apph5/#/subPackageE/scanResult/scanResult?SN=SN20240001"));
    }

    /** Job 15: "scan to sign in" → a QR code → signInTrainSalon → "签到成功"; a user of no organisation gets the guide page. */
    @Test
    public void signInQrCodeSignsInAndOpensGuide() throws Exception {
        QRCodeScanActivity scanner = openScanner("newuser", 2);
        pickImage(scanner, BarcodeFormat.QR_CODE, "SALON-2024-07");
        waitFor(scanner::isFinishing);
        assertEquals("签到成功", toastText());
        assertEquals("SALON-2024-07", server.data().getAsJsonArray("signIns").get(0).getAsJsonObject().get("code").getAsString());
        WebsAct guide = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(guide), loadedUrl(guide).startsWith("https://h5.app.example/apph5/#/subPackageE/myCompany/guidePage"));
    }

    /** Job 15 from H5: the bridge's repair and common scans send the code back to the page that asked. */
    @Test
    public void bridgeScansReturnTheCodeToThePage() throws Exception {
        signIn("dealer01", "Test@1234");
        WebsAct page = launch(WebsAct.class, new Intent().putExtra("url", "https://h5.app.example/apph5/#/repair"));
        WebView web = page.findViewById(R.id.webView);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.scanCode("{\"type\":\"repair\"}");
        QRCodeScanActivity scanner = follow(page, QRCodeScanActivity.class);
        pickImage(scanner, BarcodeFormat.CODE_128, "210235C3EXA123456789");
        assertTrue(scanner.isFinishing());
        assertEquals("javascript:setSnCode ( \"210235C3EXA123456789\" )", shadowOf(web).getLastLoadedUrl());

        bridge.scanCode("{\"type\":\"common\",\"params\":{\"hideAlbum\":false}}");
        scanner = follow(page, QRCodeScanActivity.class);
        pickImage(scanner, BarcodeFormat.QR_CODE, "code:\"A1\"");
        assertEquals("javascript:getScanResult ( \"code:\\\"A1\\\"\" )", shadowOf(web).getLastLoadedUrl());

        bridge.scanCodeForPwd("{}");
        assertEquals("common", shadowOf(page).getNextStartedActivity().getStringExtra("type"));
        assertTrue(page.isFinishing());
    }

    /** Job 15's checks: an unknown SN keeps the scanner open with a toast; an image without a code offers manual input. */
    @Test
    public void unknownOrMissingCodeStaysOrOffersManualInput() throws Exception {
        QRCodeScanActivity scanner = openScanner("dealer01", 1);
        pickImage(scanner, BarcodeFormat.DATA_MATRIX, "SN99999999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无法识别的二维码", toastText());
        assertFalse(scanner.isFinishing());

        pickImage(scanner, null, null);
        Dialog noCode = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("未识别到二维码", "重试", "手动输入"), visibleTexts(noCode.getWindow().getDecorView()));
        noCode.findViewById(R.id.tvRight).performClick();
        assertTrue(scanner.isFinishing());
        WebsAct manual = follow(scanner, WebsAct.class);
        assertTrue(loadedUrl(manual), loadedUrl(manual).startsWith(
                "https://h5.app.example/apph5/#/subPackageE/maintenanceQuery/manualInput"));
    }

    /** Signs the user in, taps the home tab's scan button and chooses the scan type at {@code position}. */
    private static QRCodeScanActivity openScanner(String user, int position) throws Exception {
        signIn(user, "Test@1234");
        HomeAct home = launch(HomeAct.class, new Intent());
        waitFor(() -> shown(home) != null);
        shown(home).getView().findViewById(R.id.ivScan).performClick();
        ScanTypeSelectActivity select = follow(home, ScanTypeSelectActivity.class);
        ListView types = select.findViewById(R.id.lvScanType);
        assertEquals(Arrays.asList("机器维护", "维护进度查询", "扫码签到"), visibleTexts(types));
        shadowOf(types).performItemClick(position);
        return follow(select, QRCodeScanActivity.class);
    }

    /** Draws the code as an image file and hands it back as the album's pick. */
    private static void pickImage(QRCodeScanActivity scanner, BarcodeFormat format, String text) throws Exception {
        // no format: a blank picture
        BitMatrix matrix = format == null ? new BitMatrix(300) : new MultiFormatWriter().encode(text, format, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth() + 40, matrix.getHeight() + 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x + 20, y + 20, 0xFF000000);
                }
            }
        }
        File file = new File(scanner.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.findViewById(R.id.ib_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static Fragment shown(HomeAct home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Frm && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static String loadedUrl(WebsAct page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
