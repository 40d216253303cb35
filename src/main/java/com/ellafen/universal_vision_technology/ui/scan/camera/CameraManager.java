/*
 * Drives one shared legacy Camera for scanning. openDriver opens or reuses the camera, sets
 * portrait display and the preview size and focus, then reads back the accepted size. startPreview
 * and stopPreview track a previewing flag, and requestPreviewFrame delivers one frame per call to
 * a handler. setManualFramingRect stores a screen-space box that buildLuminanceSource later scales
 * onto each rotated frame. The public methods synchronize on the instance, but the camera field is
 * static and shared.
 */
package com.ellafen.universal_vision_technology.ui.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开/关闭、竖屏预览、闪光灯、扫描框，以及把预览帧交给解码线程。
 * 扫描框按屏幕像素给出；预览帧旋转成竖屏后再按比例换算到帧上。
 */
public class CameraManager {
    /**
     * Static, so every CameraManager and getCamera() see the same open camera until closeDriver
     * releases it.
     */
    private static Camera camera;

    private final Context context;
    private Camera.Size previewSize;
    private Rect framingRect;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public static Camera getCamera() {
        return camera;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Call with a ready SurfaceHolder before startPreview; a second call reuses the open camera
     * and only re-applies settings.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, which becomes an IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview; frames still arrive in landscape, which is why
        // CaptureHandler rotates them before decoding.
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        previewSize = findPreviewSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        // Reads back the size the camera actually uses, because requestPreviewFrame reports these
        // dimensions with each frame; if no size was chosen this is the camera's default.
        previewSize = theCamera.getParameters().getPreviewSize();
    }

    /**
     * 预览尺寸取宽高比最接近屏幕（竖屏转横）的那个，比例相同时取大的
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            // With a 1920x1080 screen (ratio 1.778), 1280x720 is taken first with diff 0; then
            // 1920x1080 also has diff 0, which is within 0.01 and has a larger area, so it wins.
            // bestDiff keeps the smaller diff, so a tie win never loosens the bar.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }

    /**
     * Stops the preview before releasing, then clears the static field so the next openDriver
     * opens again.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        // The flag keeps repeated calls from restarting a running preview.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，交给 handler 的 what 消息：obj 为 NV21 数据，arg1/arg2 为帧宽高
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // One-shot: each call delivers at most one frame, so the receiver must request again
            // for the next one.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = previewSize;
                // With no handler or size the frame is dropped and no message is sent.
                if (handler != null && size != null) {
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Does nothing when the camera is closed or the mode is unsupported. It relies on its
     * synchronized callers for locking.
     */
    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 扫描框（屏幕像素），在屏幕上居中；宽或高为 0 时整屏识别、不画框
     */
    public synchronized void setManualFramingRect(int width, int height) {
        // Example: screen 1080x1920, request 700x700 gives left (1080-700)/2 = 190 and top
        // (1920-700)/2 = 610, so Rect(190, 610, 890, 1310); a larger request is first clamped to
        // the screen size.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (width <= 0 || height <= 0) {
            framingRect = null;
            return;
        }
        width = Math.min(width, metrics.widthPixels);
        height = Math.min(height, metrics.heightPixels);
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        framingRect = new Rect(left, top, left + width, top + height);
    }

    public synchronized Rect getFramingRect() {
        return framingRect;
    }

    /**
     * 由竖屏的一帧（宽 width、高 height）按扫描框裁出亮度数据
     */
    public synchronized PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Each axis scales independently. With that 1080x1920 screen and a frame of width 720,
        // height 1280, Rect(190, 610, 890, 1310) becomes Rect(126, 406, 593, 873) by integer
        // division. An empty result falls back to the whole frame.
        Rect rect = new Rect(0, 0, width, height);
        if (framingRect != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            rect = new Rect(framingRect.left * width / metrics.widthPixels,
                    framingRect.top * height / metrics.heightPixels,
                    framingRect.right * width / metrics.widthPixels,
                    framingRect.bottom * height / metrics.heightPixels);
            if (rect.width() <= 0 || rect.height() <= 0) {
                rect = new Rect(0, 0, width, height);
            }
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
