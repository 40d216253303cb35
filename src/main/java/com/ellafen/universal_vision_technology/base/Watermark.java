/*
 * Covers an activity's content with a full-size view whose background drawable tiles a text
 * diagonally in a faint color. show adds the layer on top of android.R.id.content, so it must run
 * after the content view is set. Each call adds another layer on top of any earlier ones. The
 * drawable measures the text on each draw and steps a grid across a rotated canvas.
 */
package com.ellafen.universal_vision_technology.base;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 页面水印：在 Activity 内容之上铺一层不拦截触摸的视图，斜着平铺当前用户的标识文字。
 */
public class Watermark {

    private static final Watermark INSTANCE = new Watermark();

    private Watermark() {
    }

    public static Watermark getInstance() {
        return INSTANCE;
    }

    /**
     * Lays the text over android.R.id.content of the activity; call after setContentView.
     */
    public void show(Activity activity, String text) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // With no content root yet, or a null text, it returns without adding anything.
        if (root == null || text == null) {
            return;
        }
        View layer = new View(activity);
        // Neither clickable nor focusable, so touches pass through to the content below.
        layer.setClickable(false);
        layer.setFocusable(false);
        layer.setBackground(new WatermarkDrawable(text, activity.getResources().getDisplayMetrics().density));
        // Added as the last child, so it draws above the existing children of the FrameLayout.
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final float density;

        WatermarkDrawable(String text, float density) {
            this.text = text;
            this.density = density;
            // Alpha 20 out of 255 keeps the text faint; the size is 14dp converted to pixels.
            paint.setColor(Color.argb(20, 0, 0, 0));
            paint.setTextSize(14 * density);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            // The horizontal pitch is the text width plus a 60dp gap; e.g. a 200px text at density
            // 2 steps 320px.
            float stepX = paint.measureText(text) + 60 * density;
            float stepY = 100 * density;
            canvas.save();
            // Rotates the whole grid 30 degrees counterclockwise about the center of the bounds.
            canvas.rotate(-30, width / 2f, height / 2f);
            // The rotated grid is drawn larger than the bounds so the corners stay covered.
            for (float y = -height; y < height * 2; y += stepY) {
                for (float x = -width; x < width * 2; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
