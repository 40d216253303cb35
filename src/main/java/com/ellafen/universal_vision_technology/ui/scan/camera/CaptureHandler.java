/*
 * Runs the scan loop between the main thread and a "decode" thread through messages. The
 * constructor starts the thread, sends the formats, starts the preview and requests the first
 * frame. Each frame goes to DecodeHandler, which replies with success or failure. Failure asks for
 * another frame; success hands the result to the activity and stops the loop until
 * restartPreviewAndDecode. State guards each step: SUCCESS pauses, DONE ends for good.
 */
package com.ellafen.universal_vision_technology.ui.scan.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ellafen.universal_vision_technology.ui.scan.QRCodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码页的主线程 Handler：在后台线程里用 ZXing 逐帧解码预览，识别成功后交给
 * QRCodeScanActivity.handleDecodeResult；之后停止取帧，直到 restartPreviewAndDecode。
 */
public class CaptureHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int SET_FORMATS = 4;

    /**
     * PREVIEW means a frame is being decoded, SUCCESS means paused after a hit, and DONE means
     * shut down.
     */
    private enum State {PREVIEW, SUCCESS, DONE}

    private final QRCodeScanActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureHandler(QRCodeScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                          CameraManager cameraManager) {
        // Bound to the main looper, so handleMessage and the activity callbacks run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), characterSet);
        // Sent before the first DECODE on the same queue, so the decode thread has its hints
        // before it sees any frame.
        setDecodeFormats(decodeFormats);
        // Starting in SUCCESS lets restartPreviewAndDecode's guard pass and begin the first round.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * 改变要识别的码制（拷贝一份交给解码线程）
     */
    public void setDecodeFormats(Vector<BarcodeFormat> decodeFormats) {
        // Copies into a new EnumSet so later changes to the caller's Vector do not reach the
        // decode thread. Null gives an empty set, meaning no format hint.
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if (decodeFormats != null) {
            formats.addAll(decodeFormats);
        }
        decodeHandler.obtainMessage(SET_FORMATS, formats).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // Only PREVIEW accepts a result, so a late reply after success or
                // quitSynchronously is ignored.
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    activity.handleDecodeResult((Result) message.obj, null, 1.0f);
                }
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    // Each failure requests exactly one new frame, which keeps a single frame in
                    // flight.
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    public void restartPreviewAndDecode() {
        // A no-op in PREVIEW, which would start a second frame loop, and in DONE, so a quit
        // handler never restarts.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.resetViewfinder();
        }
    }

    public void quitSynchronously() {
        // DONE is set first so any reply still in flight is ignored by handleMessage.
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread; an interrupt only ends the wait early.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops any queued replies so nothing reaches the activity after quitting.
        removeCallbacksAndMessages(null);
    }

    /**
     * 解码线程：把横向的 NV21 帧转成竖屏，按扫描框裁剪后识别
     */
    private class DecodeHandler extends Handler {
        /**
         * Used only on the decode thread, with hints set by SET_FORMATS messages.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        private final String characterSet;

        DecodeHandler(Looper looper, String characterSet) {
            super(looper);
            this.characterSet = characterSet;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == SET_FORMATS) {
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                EnumSet<?> formats = (EnumSet<?>) message.obj;
                // Without POSSIBLE_FORMATS, MultiFormatReader tries all the formats it supports.
                if (!formats.isEmpty()) {
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
                }
                if (characterSet != null) {
                    hints.put(DecodeHintType.CHARACTER_SET, characterSet);
                }
                reader.setHints(hints);
            } else if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        private void decode(byte[] data, int width, int height) {
            // Only the first width*height bytes of the NV21 frame, the luminance plane, are
            // copied; colour is ignored.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the frame 90° clockwise. With width 4, height 3, pixel (0,0) goes to
                    // index 2 (top-right) and (0,2) to index 0 (top-left), so the result is height
                    // wide and width tall.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            Result result = null;
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        cameraManager.buildLuminanceSource(rotated, height, width)));
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException | IllegalArgumentException e) {
                // 这一帧没有识别到，取下一帧
            } finally {
                // Resets the reader after every frame, hit or miss, so no state carries over to
                // the next frame.
                reader.reset();
            }
            // Posts to the main-thread handler; a null result becomes DECODE_FAILED.
            Message reply = CaptureHandler.this.obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result);
            reply.sendToTarget();
        }
    }
}
