/*
 * Draws a ring progress indicator with the current percentage in its centre. setProgress stores a
 * value clamped to 0..100 and asks for a redraw. onDraw paints a full background ring, then an arc
 * from the top whose sweep follows the value, then the value followed by a percent sign.
 */
package com.ellafen.universal_vision_technology.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比（0–100）。
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke width scales with density, for example 4dp at density 2 is 8px; onDraw insets the
        // ring by half of this.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setProgress(int progress) {
        // Clamps out-of-range input, so -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        // The inset keeps the stroke, which straddles the oval's edge, inside the view; a
        // non-square view draws an ellipse.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#2F6BFF"));
        // Starts at -90 degrees, the top, and sweeps clockwise; float arithmetic avoids integer
        // truncation, so 25 gives a 90 degree sweep.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // The ascent is negative, so subtracting half of descent plus ascent moves the baseline
        // down and centres the text vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
