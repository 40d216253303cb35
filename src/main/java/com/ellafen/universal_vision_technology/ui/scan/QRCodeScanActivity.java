/*
 * Runs a camera barcode scanner whose behaviour is chosen by the "type" intent extra: it sets the
 * decode formats and framing rectangle, opens the camera once a preview surface exists and camera
 * permission is granted, and sends each decoded text to dispatchScanResult. That method routes the
 * text by mode to a serial-number check, a sign-in request or an EventBus post. Images picked from
 * the gallery are decoded with ZXing readers, with a second try at a higher sample size. onResume
 * and onPause pair up to open and release the camera, the capture handler, a 3-second autofocus
 * loop and, in the maintain modes, a 20-second timer that shows a "no code found" dialog.
 */
package com.ellafen.universal_vision_technology.ui.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.CodeResultBean;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.bean.enums.ScanTypeEnum;
import com.ellafen.universal_vision_technology.bean.eventbus.ScanResultEvent;
import com.ellafen.universal_vision_technology.bean.form.SignForm;
import com.ellafen.universal_vision_technology.bean.form.SnCodeForm;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.scan.camera.BeepManager;
import com.ellafen.universal_vision_technology.ui.scan.camera.CameraManager;
import com.ellafen.universal_vision_technology.ui.scan.camera.CaptureHandler;
import com.ellafen.universal_vision_technology.ui.scan.camera.InactivityTimer;
import com.ellafen.universal_vision_technology.ui.scan.camera.ScreenKeeper;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.widget.CameraIndicator;
import com.ellafen.universal_vision_technology.widget.ViewfinderView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import retrofit2.Call;

/**
 * 扫描二维码
 */
public class QRCodeScanActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {
    /**
     * Sample size read by decodeFileBitmap and decodeUriBitmap. onActivityResult raises it after
     * each failed attempt and puts it back to 1 after a success or after the second attempt, so
     * every new pick starts at 1. Being static, it is shared by all instances.
     */
    private static int sampleScale = 1;


    // 自动对焦间隔时间
    public static final int AUTO_FOCUS_INTERVAL = 3000;
    // 未识别到码时弹出提示前的等待时间（毫秒）
    public static final int AUTO_FOCUS_TIMEOUT = 20000;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    /**
     * Created in openCamera only when null, and quit and cleared in onPause, so each resume builds
     * a fresh handler.
     */
    private CaptureHandler captureHandler;
    /**
     * Tracks the torch so surfaceChanged can turn it back on. It is reset whenever the activity
     * pauses, is destroyed, or is left by back or close.
     */
    private boolean flashOn;
    /**
     * Set in onPause. From then on restoreFrameSize reloads the frame size saved in preferences on
     * every resume.
     */
    private boolean wasPaused;
    /**
     * Single-format list made by setScanFormat and refilled in place by tab switches. The same
     * instance is handed to CaptureHandler and pushed to it again on changes.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private BeepManager beepManager;
    private static final int REQUEST_PICK_IMAGE = 10;
    /**
     * Read from the intent only for SIGN and COMMON. When true, the album button shows a toast
     * instead of opening the picker.
     */
    private boolean hideAlbum;
    /**
     * Despite the name, this timer and its task time the no-code prompt: the task posts message 1
     * after AUTO_FOCUS_TIMEOUT ms.
     */
    private Timer autoFocusTimer;
    private TimerTask autoFocusTask;
    /**
     * Current framing rectangle in pixels. onPause saves it under the "width" and "height"
     * preference keys.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Raw "type" extra. Most routing compares it with ScanTypeEnum.getScanType() strings, while
     * initEvent and decodeQrFromBitmap compare the enum in scanType.
     */
    private String scanTypeName;
    ScanTypeEnum scanType;
    private SurfaceHolder surfaceHolder;
    private static final String TAG = QRCodeScanActivity.class.getSimpleName();
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final int REQUEST_STORAGE_PERMISSION = 110;
    /**
     * Makes the camera-failure tip dialog appear at most once per activity instance.
     */
    private boolean permissionTipShown;
    /**
     * Cleared when gallery decoding finds nothing, which stops resumeAutoFocus from arming the
     * timeout. The retry action in onNoCodeDialogResult sets it back to true.
     */
    private boolean scanEnabled = true;
    /**
     * Starts true. Once the user answers the camera permission dialog either way it becomes false,
     * so initCamera does not show the dialog again on later resumes.
     */
    private boolean needCameraPermission;


    private boolean paused = false;


    /**
     * Replaced on every resume after the previous instance is removed from mainHandler, so only
     * one focus loop runs at a time.
     */
    private FocusRunnable focusRunnable;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Built with the looper of the thread that creates the activity. The Timer thread sends
     * message 1 here so the dialog is built on that looper rather than on the timer thread.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fired by the 20-second timeout. In this dialog, action 1 opens a manual-input
                // page for the maintain modes and closes the scanner, and action 2 retries.
                case 1:
                    DialogUtils.showRetryDialog(QRCodeScanActivity.this, R.string.no_code_found, 0, R.string.retry, R.string.manual_input, new DialogUtils.DialogActionListener() {
                        @Override
                        public void onAction(int action) {
                            switch (action) {
                                case 1://手动录入
                                    if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName)) {
                                        WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/manualInput/manualInput");
                                    } else if (ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
                                        WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/maintenanceQuery/manualInput");
                                    }
                                    // Finishes for every scan type, including those that have no
                                    // manual-input page.
                                    finish();
                                    break;
                                case 2://重试
                                    // Calls the lifecycle method directly, which re-arms the focus
                                    // loop, reopens the camera and restarts the timeout.
                                    onResume();
                                    break;
                                default:
                            }
                        }
                    }, true);

                    // Runs right after the dialog is shown, before the user chooses, so the camera
                    // and decoding stay stopped while the dialog is up.
                    onPause();
                    break;
                default:
            }
        }
    };

    @BindView(R.id.vv_viewfinder)
    ViewfinderView vv_viewfinder;

    private void keepScreenOn() {
        ScreenKeeper.setKeepScreenOn(this, true);
    }

    @BindView(R.id.v_point)
    View point;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initEvent() {
        // The extra is kept both as an enum, used for decoder choice and layout, and as a raw
        // string, used for result routing.
        String type = getIntent().getStringExtra("type");
        scanType = ScanTypeEnum.getScanTypeEnumByType(type);
        scanTypeName = type;
        // Allows the first initCamera to show the permission explanation dialog.
        needCameraPermission = true;
        keepScreenOn();
        // Must come before setScanFormat, which calls cameraManager.setManualFramingRect.
        initCaptureComponents();
        // Builds decodeFormats, which openCamera later passes to CaptureHandler, so this must run
        // before the camera opens.
        setScanFormat(scanType.getScanFormat());
        // The three device modes get tabs for one-dimensional and two-dimensional codes. SIGN and
        // COMMON hide the tips, the tab indicator and the point view instead.
        if (ScanTypeEnum.MAINTAIN.equals(scanType) || ScanTypeEnum.REPAIR.equals(scanType) || ScanTypeEnum.MAINTAIN_QUERY.equals(scanType)) {
            setupTabs();
        } else if (ScanTypeEnum.SIGN.equals(scanType)) {
            hideAlbum = getIntent().getBooleanExtra("hideAlbum", false);
            tips.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.GONE);
            point.setVisibility(View.GONE);
        } else if (ScanTypeEnum.COMMON.equals(scanType)) {
            hideAlbum = getIntent().getBooleanExtra("hideAlbum", false);
            tips.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.GONE);
            point.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * 二维码解析
     */
    public Result decodeQrFromBitmap(Bitmap bitmap) {
        // Hint telling the decoders to read the code's text as UTF-8.
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

        // Code 128 serves the one-dimensional tab, Data Matrix serves the second tab, and QR
        // serves the sign-in and common modes.
        com.google.zxing.oned.OneDReader reader = new com.google.zxing.oned.Code128Reader();
        com.google.zxing.datamatrix.DataMatrixReader fallbackReader = new com.google.zxing.datamatrix.DataMatrixReader();
        com.google.zxing.qrcode.QRCodeReader commonReader = new com.google.zxing.qrcode.QRCodeReader();

        // Copies every ARGB pixel into an int array for RGBLuminanceSource. A 1080×1920 bitmap
        // needs 2,073,600 ints. HybridBinarizer then applies a local threshold.
        int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        // For REPAIR, MAINTAIN and MAINTAIN_QUERY, Code 128 is tried first and Data Matrix only if
        // it throws. If both fail, control falls through to the final return null.
        if (ScanTypeEnum.REPAIR.equals(scanType)) {//扫码报修
            try {
                // Catching Throwable also covers ZXing's NotFoundException, FormatException and
                // ChecksumException, which signal a normal "no code" case.
                return reader.decode(binaryBitmap, hints);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    return fallbackReader.decode(binaryBitmap, hints);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } else if (ScanTypeEnum.MAINTAIN.equals(scanType) || ScanTypeEnum.MAINTAIN_QUERY.equals(scanType)) {//机器维护+机器维护进度查询
            try {
                return reader.decode(binaryBitmap, hints);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    return fallbackReader.decode(binaryBitmap, hints);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } else if (ScanTypeEnum.SIGN.equals(scanType) || ScanTypeEnum.COMMON.equals(scanType)) {//签到 普通扫码
            // SIGN and COMMON try only the QR reader.
            try {
                return commonReader.decode(binaryBitmap, hints);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached when both readers fail or when scanType matches none of the modes above.
        return null;
    }

    /**
     * Called by EasyPermissions after onRequestPermissionsResult forwards the result. A grant for
     * code 101 opens the camera and one for code 110 opens the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                openCamera();
                break;
            case REQUEST_STORAGE_PERMISSION:
                startPickImage();
                break;
            default:
                break;
        }
    }

    /**
     * A denial shows a settings dialog. Its action 1 opens this app's details screen so the user
     * can grant the permission there.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                DialogUtils.showPermissionSettingDialog(this, R.string.to_open, R.string.i_known, action -> onCameraSettingsResult(action), "相机", false);
                break;
            case REQUEST_STORAGE_PERMISSION:
                DialogUtils.showPermissionSettingDialog(this, R.string.to_open, R.string.i_known, action -> onStorageSettingsResult(action), "存储", false);
                break;
            default:
                break;
        }
    }

    public void resetViewfinder() {
        vv_viewfinder.drawViewfinder();
    }


    /**
     * Only a successful pick with REQUEST_PICK_IMAGE is handled, and data is assumed non-null in
     * that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text;
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            Result result = null;

            // The file path is used only below Android Q. From Q on, the image is read through the
            // content URI.
            String picturePath = getPathFromUri(QRCodeScanActivity.this, data.getData());
            // Up to two attempts. Trace: attempt 1 uses sampleScale 1; on failure it becomes 2 and
            // attempt 2 uses 2; on a second failure it reaches 3 and is reset to 1. A null bitmap
            // counts as a failed attempt.
            for (int i = 1; i <= 2; i++) {
                Bitmap bitmap;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    bitmap = decodeUriBitmap(QRCodeScanActivity.this, data.getData());
                } else {
                    bitmap = decodeFileBitmap(picturePath);
                }

                if (bitmap == null) {
                    sampleScale++;
                    // 图片解析失败后加大采样率重试，最多2次
                    if (2 == i) {
                        sampleScale = 1;
                    }
                    continue;
                }

                result = decodeQrFromBitmap(bitmap);
                if (result != null) {
                    sampleScale = 1;
                    break;
                }
                // 图片解析失败后加大采样率重试，最多2次
                else {
                    sampleScale++;
                    if (2 == i) {
                        sampleScale = 1;
                    }
                }
            }
            // An empty text is treated like no result. The maintain modes offer retry or manual
            // input, while the other modes show a toast. Clearing scanEnabled stops the timeout
            // from being re-armed.
            if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName) || ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
                if (result == null) {
                    scanEnabled = false;
                    showNoCodeDialog();
                    return;
                }
                text = result.getText();
                if (text.equals("")) {
                    scanEnabled = false;
                    showNoCodeDialog();
                    return;
                }
                // onActivityResult runs before onResume, and captureHandler was cleared when the
                // picker covered this activity, so no preview restart is scheduled from here.
                dispatchScanResult(text);
            } else if (ScanTypeEnum.REPAIR.getScanType().equals(scanTypeName)) {
                if (result == null) {
                    scanEnabled = false;
                    MessageToast.showMessage(getString(R.string.no_code_found));
                    return;
                }
                text = result.getText();
                if (text.equals("")) {
                    scanEnabled = false;
                    MessageToast.showMessage(getString(R.string.no_code_found));
                    return;
                }
                dispatchScanResult(text);
            } else {
                if (result == null) {
                    scanEnabled = false;
                    MessageToast.showMessage("二维码识别错误");
                    return;
                }
                text = result.getText();
                if (text.equals("")) {
                    scanEnabled = false;
                    MessageToast.showMessage("二维码识别错误");
                    return;
                }
                dispatchScanResult(text);
            }
        }
    }

    /**
     * The chosen image comes back to onActivityResult under request code 10.
     */
    public void startPickImage() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQUEST_PICK_IMAGE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        flashOn = false;
    }

    /**
     * For the album button, if the storage group is not yet granted, an explanation dialog comes
     * first and its action 1 calls openAlbum, which makes the actual request.
     */
    @OnClick(value = {R.id.ib_back, R.id.ib_flash, R.id.ib_album})
    @SuppressLint("RestrictedApi")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_album:
                if (hideAlbum) {
                    MessageToast.showMessage("当前功能禁止从相册识别");
                    return;
                }
                if (!XXPermissions.isGranted(this, PermissionEnum.STORAGE.getPermissions())) {
                    DialogUtils.showRetryDialog(this, R.string.storage_permission, R.string.storage_permission_describe2, R.string.cancle, R.string.confirm, action -> onAlbumPermissionResult(action), false);
                } else {
                    openAlbum();
                }
                break;
            case R.id.ib_back:
                flashOn = false;
                finish();
                break;
            case R.id.ib_flash:
                // The button and its background are toggled together, and the button's new
                // selected state decides whether the torch goes on or off.
                ib_flash.setSelected(!ib_flash.isSelected());
                rl_flash_bg.setSelected(!rl_flash_bg.isSelected());
                if (ib_flash.isSelected()) {
                    cameraManager.openFlashLight();
                    flashOn = true;
                } else {
                    cameraManager.closeFlashLight();
                    flashOn = false;
                }
                break;
        }
    }

    /**
     * Only action 1 opens the album. Any other action closes the dialog with nothing else done.
     */
    private void onAlbumPermissionResult(int action) {
        switch (action) {
            case 1:
                openAlbum();
                break;
            default:
        }
    }

    private void onStorageSettingsResult(int action) {
        switch (action) {
            case 1:
                openAppSettings();
                break;
            default:
        }
    }

    private void onCameraSettingsResult(int action) {
        switch (action) {
            case 1:
                openAppSettings();
                break;
            default:
        }
    }

    /**
     * Action 1 opens the manual-input page for the two maintain modes and then finishes. Action 2
     * re-enables scanning and calls onResume directly to restart the camera and the timeout.
     */
    private void onNoCodeDialogResult(int action) {
        switch (action) {
            case 1:
                if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName)) {
                    WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/manualInput/manualInput");
                } else if (ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
                    WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/maintenanceQuery/manualInput");
                }
                finish();
                break;
            case 2:
                scanEnabled = true;
                onResume();
                break;
            default:
        }
    }

    /**
     * Action 1 requests CAMERA under code 101, and the answer returns through
     * onRequestPermissionsResult. Both choices set needCameraPermission to false.
     */
    private void onCameraPermissionDialogResult(int action) {
        switch (action) {
            case 1:
                PermissionHelper.newInstance(this).directRequestPermissions(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                needCameraPermission = false;
                break;
            case 2:
                needCameraPermission = false;
                break;
            default:
        }
    }

    private void showNoCodeDialog() {
        DialogUtils.showRetryDialog(this, R.string.no_code_found, 0, R.string.retry, R.string.manual_input, action -> onNoCodeDialogResult(action), true);
    }

    /**
     * Opens the system details screen for this package, where permissions can be granted by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * A grant opens the picker. A permanent denial offers XXPermissions' settings screen, launched
     * from the app's current activity. A plain denial does nothing.
     */
    private void openAlbum() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            DialogUtils.showPermissionSettingDialog(QRCodeScanActivity.this, R.string.to_open, R.string.i_known, action -> {
                                switch (action) {
                                    case 1:
                                        XXPermissions.startPermissionActivity(App.getInstance().getCurrentActivity(), deniedList);
                                        break;
                                    default:
                                }
                            }, "存储", false);
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantedList, boolean isAllGranted) {
                        startPickImage();
                    }
                });
    }

    /**
     * Sends the scanned text as a SignForm. Only the success path is handled here: it shows a
     * toast and then checks the guide status before closing.
     */
    private void signIn(String text) {
        ApiClient.getApi().sign(new SignForm(text)).enqueue(
                new BaseResponseCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Call<DataResponse> call, DataResponse response) {
                        MessageToast.showMessage("签到成功");
                        checkGuideThenFinish();
                    }
                }
        );
    }

    /**
     * 查询是否开启指引页面，再决定是否跳转
     */
    private void checkGuideThenFinish() {
        // An HTTP error just finishes the activity. On success, the guide page opens first when
        // the returned flag is false, and the activity finishes either way.
        ApiClient.getApi().getGuideStatus().enqueue(new BaseResponseCallback<DataResponse<Boolean>>() {
            @Override
            public void onHttpError(int errorCode) {
                super.onHttpError(errorCode);
                finish();
            }

            @Override
            public void onSuccess(Call<DataResponse<Boolean>> call, DataResponse<Boolean> response) {
                if (!response.data) {
                    WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/myCompany/guidePage");
                }
                finish();
            }
        });
    }

    /**
     * Checks the scanned serial with the server. Flag "1" opens the scan result page with the
     * serial appended and finishes. Any other flag shows a toast and keeps scanning, since
     * dispatchScanResult restarts the preview after 3 s.
     */
    private void queryMaintainCode(String text) {
        ApiClient.getApi().checkSnCode(new SnCodeForm(text)).enqueue(new BaseResponseCallback<DataResponse<CodeResultBean>>() {

            @Override
            public void onSuccess(Call<DataResponse<CodeResultBean>> call, DataResponse<CodeResultBean> response) {
                if ("1".equals(response.data.getFlag())) {
                    WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/scanResult/scanResult?SN=" + text);
                    finish();
                } else {
                    MessageToast.showMessageAt(getString(R.string.invalid_code), 0, 650);
                }
            }
        });
    }

    /**
     * Same check as queryMaintainCode, but a valid serial opens the maintenance query result page.
     */
    private void queryMaintainQuery(String text) {
        ApiClient.getApi().checkSnCode(new SnCodeForm(text)).enqueue(new BaseResponseCallback<DataResponse<CodeResultBean>>() {

            @Override
            public void onSuccess(Call<DataResponse<CodeResultBean>> call, DataResponse<CodeResultBean> response) {
                if ("1".equals(response.data.getFlag())) {
                    WebsAct.start5(QRCodeScanActivity.this, "https://h5.app.example/apph5/#/subPackageE/maintenanceQuery/queryResult?SN=" + text);
                    finish();
                } else {
                    MessageToast.showMessageAt(getString(R.string.invalid_code), 0, 650);
                }
            }
        });
    }

    /**
     * Hands the text to EventBus subscribers tagged with the REPAIR type and closes the scanner.
     */
    private void postRepairResult(String text) {
        EventBus.getDefault().post(new ScanResultEvent(ScanTypeEnum.REPAIR.getScanType(), text));
        finish();
    }

    /**
     * Used for COMMON and for any type string that matches no other mode. It posts with the COMMON
     * tag and closes.
     */
    private void finishWithCommonResult(String result) {
        EventBus.getDefault().post(new ScanResultEvent(ScanTypeEnum.COMMON.getScanType(), result));
        finish();
    }

    /**
     * Ends the inactivity timer, stops keeping the screen on, turns off the torch and stops the
     * focus loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
        ScreenKeeper.setKeepScreenOn(QRCodeScanActivity.this, false);
        cameraManager.closeFlashLight();
        flashOn = false;
        mainHandler.removeCallbacks(focusRunnable);
    }

    @Override
    protected void onPause() {
        // The capture handler is stopped and cleared before closeDriver releases the camera, and
        // openCamera builds a new one on resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        mainHandler.removeCallbacks(focusRunnable);
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // When no surface exists, this removes the callback added in onResume so that a later
        // surfaceCreated cannot open the camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_camera);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        cameraManager.closeFlashLight();
        flashOn = false;
        ib_flash.setSelected(false);
        rl_flash_bg.setSelected(false);
        // Also cancels the 20-second no-code timeout.
        stopAutoFocusTimer();

        // Saved so that restoreFrameSize can put back the frame size, including one chosen by a
        // tab, after the pause.
        SpUtils.putInt("width", frameWidth);
        SpUtils.putInt("height", frameHeight);
        wasPaused = true;
        super.onPause();
    }

    /**
     * EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onResume() {
        super.onResume();
        inactivityTimer.onActivity();
        vv_viewfinder.setCameraManager(cameraManager);
        // Restarts the focus loop, whose first autofocus runs 3000 ms from now.
        mainHandler.removeCallbacks(focusRunnable);
        focusRunnable = new FocusRunnable();
        mainHandler.postDelayed(focusRunnable, 3000);
        // Must be set before initCamera, because openCamera throws IllegalStateException when this
        // field is null.
        surfaceHolder = aqc_sv_camera.getHolder();
        showViewfinder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
        beepManager.loadSound(R.raw.beep);
        inactivityTimer.onResume();
        // The timeout is armed only when the camera is already open. When the camera is opened
        // later through surfaceCreated, this check fails on this resume.
        if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName) || ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
            if (cameraManager.isOpen())
                resumeAutoFocus();
        }
    }

    /**
     * Dismisses any confirmation dialog still open when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        DialogUtils.dismissConfirmDialog();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * Turns the torch back on after a surface change while flashOn is set and the camera exists.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (flashOn && cameraManager != null && CameraManager.getCamera() != null) {
            cameraManager.openFlashLight();
        }
    }

    /**
     * The guard ensures the camera is set up once per surface lifetime.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            String message = "surfaceCreated: hasSurface1---------->" + hasSurface;
            hasSurface = true;
            message = "surfaceCreated: hasSurface2---------->" + hasSurface;
            initCamera(holder);
        }
    }

    /**
     * Clearing the flag makes the next onResume wait for surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return vv_viewfinder;
    }

    /**
     * Uses the surfaceHolder field set in onResume, not its parameter.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            // Once the permission dialog has been answered, the camera stays closed until a grant
            // arrives through onPermissionsGranted.
            if (needCameraPermission) {
                showCameraPermissionDialog();
            }
        }

    }

    /**
     * Does nothing after onPause has cleared the handler.
     */
    private void restartPreview() {
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * Creates the camera manager, inactivity timer and beep helper. Later setup steps call into
     * these.
     */
    private void initCaptureComponents() {
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this, R.raw.beep);
        cameraManager = new CameraManager(getApplication());
    }

    /**
     * Re-sends the current formats to an existing handler.
     */
    private void restoreFrameSize() {
        if (captureHandler != null) {
            captureHandler.setDecodeFormats(decodeFormats);
        }
        // On the first resume the frame from setScanFormat stays. After any pause, the saved size
        // is used, and 0 is the default when nothing was saved.
        if (wasPaused) {
            frameWidth = SpUtils.getInt("width", 0);
            frameHeight = SpUtils.getInt("height", 0);
            cameraManager.setManualFramingRect(frameWidth, frameHeight);
            vv_viewfinder.refreshDrawableState();
        }
    }

    /**
     * The first tab decodes Code 128 only.
     */
    private void setOneDCodeMode() {
        decodeFormats.clear();
        decodeFormats.add(BarcodeFormat.CODE_128);
        if (captureHandler != null) {
            captureHandler.setDecodeFormats(decodeFormats);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // On a 1080×1920 display this gives 810 × 140 pixels, since 1920 × .073 = 140.16 is
        // truncated.
        frameWidth = (int) (displayMetrics.widthPixels * .75);
        frameHeight = (int) (displayMetrics.heightPixels * .073);
        cameraManager.setManualFramingRect(frameWidth, frameHeight);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.one_code_scan_frame);
        vv_viewfinder.setBitmap(bitmap);
        vv_viewfinder.refreshDrawableState();

        if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName) || ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
            resumeAutoFocus();
        }
    }

    /**
     * The second tab decodes Data Matrix only.
     */
    private void setQrCodeMode() {
        decodeFormats.clear();
        decodeFormats.add(BarcodeFormat.DATA_MATRIX);
        if (captureHandler != null) {
            captureHandler.setDecodeFormats(decodeFormats);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Both sides come from the screen width, so the frame is square: 378 × 378 on a 1080-wide
        // display.
        frameWidth = (int) (displayMetrics.widthPixels * .35);
        frameHeight = (int) (displayMetrics.widthPixels * .35);
        cameraManager.setManualFramingRect(frameWidth, frameHeight);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.two_code_scan_frame);
        vv_viewfinder.setBitmap(bitmap);
        vv_viewfinder.refreshDrawableState();

        if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName) || ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
            resumeAutoFocus();
        }
    }

    private void showViewfinder() {
        vv_viewfinder.setVisibility(View.VISIBLE);
        restoreFrameSize();
    }


    /**
     * Tab 0 maps to setOneDCodeMode and any other position to setQrCodeMode. Each of them also
     * re-arms the timeout in the maintain modes.
     */
    public void setupTabs() {
        CameraIndicator.Tab[] tabs = new CameraIndicator.Tab[]{new TabItem(getString(R.string.oned_code)), new TabItem(getString(R.string.qr_code))};
        indicator.setTabs(tabs);
        indicator.setCurrentIndex(0);
        indicator.setOnSelectedChangedListener(new CameraIndicator.OnSelectedChangedListener() {
            @Override
            public void onSelected(int position, CameraIndicator.Tab tab) {
                if (0 == position) {
                    setOneDCodeMode();
                } else {
                    setQrCodeMode();
                }
            }
        });
    }

    /**
     * 处理相机识别出的结果
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Marks user activity for the inactivity timer. Only the decoded text is used; the bitmap
        // and the scale factor are not.
        inactivityTimer.onActivity();
        String text = rawResult.getText();

        dispatchScanResult(text);
    }

    /**
     * Any type string not matched here, including an unknown one, is handled as COMMON.
     */
    public void dispatchScanResult(String text) {
        if (ScanTypeEnum.MAINTAIN.getScanType().equals(scanTypeName)) {
            queryMaintainCode(text);
        } else if (ScanTypeEnum.MAINTAIN_QUERY.getScanType().equals(scanTypeName)) {
            queryMaintainQuery(text);
        } else if (ScanTypeEnum.REPAIR.getScanType().equals(scanTypeName)) {
            postRepairResult(text);
        } else if (ScanTypeEnum.SIGN.getScanType().equals(scanTypeName)) {
            signIn(text);
        } else {
            finishWithCommonResult(text);
        }

        // Decoding starts again 3 s later, which matters when the activity stays open, as after an
        // invalid serial.
        if (captureHandler != null) {
            captureHandler.postDelayed(() -> restartPreview(), 3000);
        }

    }

    /**
     * Minimal tab carrying only its display title for CameraIndicator.
     */
    class TabItem implements CameraIndicator.Tab {

        String title;

        public TabItem(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    @BindView(R.id.ib_flash)
    ImageButton ib_flash;
    @BindView(R.id.rl_flash_bg)
    RelativeLayout rl_flash_bg;
    @BindView(R.id.rl_album)
    RelativeLayout album;
    @BindView(R.id.indicator)
    CameraIndicator indicator;
    @BindView(R.id.tv_scan_tips)
    TextView tips;
    /**
     * Preview surface whose holder onResume stores and hands to the camera.
     */
    @BindView(R.id.sv_camera)
    SurfaceView aqc_sv_camera;

    /**
     * Asks the open camera for one autofocus and then reschedules itself every 3000 ms. Only
     * removeCallbacks in onPause, onResume or onDestroy ends the loop.
     */
    public class FocusRunnable implements Runnable {
        @Override
        public void run() {
            Camera camera = CameraManager.getCamera();
            if (camera != null)
                camera.autoFocus(null);
            // Reschedules even when no camera is open, so the loop keeps polling until it is
            // removed.
            mainHandler.postDelayed(this, 3000);
        }
    }

    /**
     * Restarts the no-code timeout from zero, so each call pushes the dialog a further 20 s away,
     * but only while the camera is open and scanning is enabled.
     */
    public void resumeAutoFocus() {
        // Close the task and timer
        stopAutoFocusTimer();// 再次开启自动对焦计时
        if (cameraManager.isOpen() && scanEnabled) {
            startAutoFocusTimer();
        }
    }

    /**
     * Nulls both fields after cancelling. A cancelled Timer or TimerTask cannot be scheduled
     * again, so startAutoFocusTimer must create new ones.
     */
    public void stopAutoFocusTimer() {
        if (autoFocusTimer != null) {
            autoFocusTimer.cancel();
            autoFocusTimer = null;
        }
        if (autoFocusTask != null) {
            autoFocusTask.cancel();
            autoFocusTask = null;
        }
        if (autoFocusTimer != null) {
            autoFocusTimer.cancel();
            autoFocusTimer = null;
        }
        if (autoFocusTask != null) {
            autoFocusTask.cancel();
            autoFocusTask = null;
        }
    }

    /**
     * Creates a Timer and task only when the fields are null. The task runs on the Timer's thread,
     * so it only posts message 1 to messageHandler.
     */
    public void startAutoFocusTimer() {
        if (autoFocusTimer == null) {
            autoFocusTimer = new Timer();
        }
        if (autoFocusTask == null) {
            autoFocusTask = new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            };
        }
        // Fires once, AUTO_FOCUS_TIMEOUT ms (20 s) after scheduling.
        if (autoFocusTimer != null && autoFocusTask != null)
            autoFocusTimer.schedule(autoFocusTask, AUTO_FOCUS_TIMEOUT);
    }

    /**
     * Sets the frame bounds for zooming and cropping.
     *
     */
    protected void setScanFormat(BarcodeFormat barcodeFormat) {
        // Rebuilds the list so it holds exactly the one format for this scan type.
        decodeFormats = new Vector<BarcodeFormat>(7);
        decodeFormats.clear();
        decodeFormats.add(barcodeFormat);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // CODE_128 uses the same 75% by 7.3% frame as the one-dimensional tab. Any format not
        // listed keeps the previous frame values, which start at 0.
        switch (barcodeFormat) {
            case CODE_128://一维码扫描框
                frameWidth = (int) (displayMetrics.widthPixels * .75);
                frameHeight = (int) (displayMetrics.heightPixels * .073);
                break;
            case QR_CODE://二维码
                // The QR frame covers the full width and 70% of the height, so 1080×2340 gives
                // 1080 × 1638. The viewfinder rectangle is hidden for this format.
                frameWidth = displayMetrics.widthPixels * 1;
                frameHeight = (int) (displayMetrics.heightPixels * .70);
                vv_viewfinder.setShowRect(false);
                break;
            default:
                break;
        }

        cameraManager.setManualFramingRect(frameWidth, frameHeight);
        vv_viewfinder.refreshDrawableState();
    }

    /**
     * Shown by initCamera while needCameraPermission is true. The answer is handled in
     * onCameraPermissionDialogResult.
     */
    @SuppressLint("RestrictedApi")
    public void showCameraPermissionDialog() {
        DialogUtils.showRetryDialog(this, R.string.open_camera_permission_title, R.string.camera_permission_describle, R.string.cancle, R.string.confirm, action -> {
            onCameraPermissionDialogResult(action);
        }, false);
    }

    /**
     * Shown when opening the camera fails. Action 1 opens app settings and closes the scanner.
     */
    private void showCameraPermissionTip() {
        if (!permissionTipShown) {
            permissionTipShown = true;
            DialogUtils.showRetryDialog(this, R.string.tips, R.string.no_camera_permission_tip, R.string.i_known, R.string.to_open, new DialogUtils.DialogActionListener() {
                @Override
                public void onAction(int action) {
                    switch (action) {
                        case 1:
                            openAppSettings();
                            finish();
                            break;
                        default:
                    }
                }
            }, false);
        }
    }

    /**
     * Called from initCamera and from the permission grant callback. It requires surfaceHolder to
     * be set by onResume.
     */
    private void openCamera() {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // Avoids a second openDriver call when a grant callback and a surface callback both lead
        // here.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, decodeFormats, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            // Both the I/O failure and the runtime failure are reported as a missing camera
            // permission.
            showCameraPermissionTip();
        } catch (RuntimeException e) {
            showCameraPermissionTip();
        }
    }

    /**
     * 根据图片的url路径获得Bitmap对象
     *
     */
    public static Bitmap decodeFileBitmap(String imgPath) {
        // The first pass reads only the bounds into options, so outWidth and outHeight are known
        // before any pixels are decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 先获取原大小
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;

        //原图宽度不超过1080时使用当前采样率，否则按目标尺寸计算采样率
        if (options.outWidth <= 1080) {
            // Images up to 1080 wide use sampleScale as is: 1 on the first try and 2 on the retry.
            options.inSampleSize = sampleScale;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        } else {
            // Wider images use a computed sample size on the first try and a fixed 2 on the retry.
            // BitmapFactory rounds a sample size that is not a power of two down to one.
            if (1 == sampleScale) {
                options.inSampleSize = calculateInSampleSize(options, 480, 800);
            } else {
                options.inSampleSize = 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        }
        return bitmap;
    }

    /**
     * 根据uri获得Bitmap对象
     *
     */
    public static Bitmap decodeUriBitmap(Context context, Uri uri) {
        // Uses the same two-pass strategy as decodeFileBitmap, but reads through a
        // content-resolver file descriptor so it works for content URIs on Android Q and later.
        if (uri == null) {
            return null;
        }

        FileDescriptor fileDescriptor = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // A FileNotFoundException leaves fileDescriptor null, and the check below then returns
            // null.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Reached without an open descriptor only when opening failed.
        if (fileDescriptor == null) {
            return null;
        }

        //原图宽度不超过1080时使用当前采样率，否则按目标尺寸计算采样率
        if (options.outWidth <= 1080) {
            options.inSampleSize = sampleScale;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } else {
            if (1 == sampleScale) {
                options.inSampleSize = calculateInSampleSize(options, 480, 800);
            } else {
                options.inSampleSize = 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        }
        // The descriptor is closed only after the second, full decode has read from it.
        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns 1 when the image is within the requested size. Otherwise it returns the smaller of
     * the rounded ratios. Example: 4000×3000 against 480×800 gives round(3000/800) = 4 and
     * round(4000/480) = 8, so 4 is used.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据uri获得路径
     *
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null scheme or a file scheme gives the URI path, and a content scheme is looked up
        // through MediaStore's DATA column. Any other scheme, an empty cursor or a missing column
        // gives null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row is read, and the cursor is closed whether or not a row was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
