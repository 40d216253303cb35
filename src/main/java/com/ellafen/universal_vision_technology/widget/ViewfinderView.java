/*
 * Draws the scanner overlay over a camera preview. The framing rectangle comes from the
 * CameraManager on each draw, so nothing appears until a manager is set and returns a frame. The
 * area outside the frame is covered with four mask rectangles, and the frame itself receives
 * either the supplied bitmap stretched to fit or four corner brackets. Every setter invalidates,
 * so changes show on the next draw.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ellafen.universal_vision_technology.ui.scan.camera.CameraManager;

/**
 * 扫码取景框：扫描框以外盖一层半透明遮罩，框内画扫描框图片（没有图片时画四个角）。
 * 扫描框的位置和大小来自 CameraManager。
 */
public class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF2F7BFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private Bitmap bitmap;
    /**
     * Starts true, so the overlay draws as soon as a camera manager is set.
     */
    private boolean showRect = true;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /**
     * 扫描框图片，拉伸到扫描框大小
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * 是否画出扫描框和遮罩
     */
    public void setShowRect(boolean showRect) {
        this.showRect = showRect;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without a manager or when drawing is switched off, leaving the preview
        // uncovered.
        if (cameraManager == null || !showRect) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The four rectangles cover the full-width strip above the frame, the sides beside it, and
        // the full-width strip below it, leaving only the frame itself unmasked.
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        if (bitmap != null) {
            // A null source rectangle scales the whole bitmap into the frame.
            canvas.drawBitmap(bitmap, null, frame, paint);
        } else {
            // Bracket length is a sixth of the shorter side, with a thickness of at least 4px; a
            // 600x480 frame gives 80 and 10, and a 120x120 frame gives 20 and 4.
            int corner = Math.min(frame.width(), frame.height()) / 6;
            int thick = Math.max(4, corner / 8);
            paint.setColor(CORNER_COLOR);
            // Each corner gets two bars, one along the horizontal edge and one along the vertical
            // edge, drawn inward from that corner.
            canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
            canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
            canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
            canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
            canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
        }
    }
}
