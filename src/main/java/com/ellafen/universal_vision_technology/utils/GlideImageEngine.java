/*
 * Implements the picture library's ImageEngine with Glide, so its album covers, grid thumbnails,
 * full images and bitmap requests all go through one shared engine instance. Each load first
 * checks the context with ActivityCompatHelper and does nothing when that check fails. The rest of
 * each method is a Glide request whose size and transform options are fitted to that use.
 * pauseRequests and resumeRequests pause and restart the Glide requests tied to a given context.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ellafen.universal_vision_technology.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageEngine implements ImageEngine {

    private static GlideImageEngine instance;

    private GlideImageEngine() {
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from each creating an instance.
     */
    public static GlideImageEngine getInstance() {
        if (null == instance) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }


    /**
     * 加载相册目录封面
     *
     * @param context      上下文
     * @param url          图片路径
     * @param imageView    imageView
     */
    @Override
    public void loadAlbumCover(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @androidx.annotation.NonNull ImageView imageView) {
        // When the check fails, no request is started and the ImageView keeps whatever it already
        // shows.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decoded as a bitmap at 180x180 scaled by sizeMultiplier 0.5, so Glide targets about
        // 90x90 pixels; CenterCrop runs before RoundedCorners(8), so the corners are rounded on
        // the already cropped square.
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void loadGridImage(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @androidx.annotation.NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are decoded at 200x200 and center-cropped, with the picker placeholder shown
        // until the image arrives.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载view
     */
    @Override
    public void loadImage(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @androidx.annotation.NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // A plain load with Glide's defaults and no override, placeholder or transform, so the
        // image is sized to the ImageView.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 获取网络图片
     *
     * @param context   上下文
     * @param url       图片url
     * @param maxWidth  最大宽
     * @param maxHeight 最大高
     * @param call      结果回调
     */
    @Override
    public void loadImageBitmap(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWidth and maxHeight cap the decoded size; the result goes to a CustomTarget instead
        // of a view, so the caller receives the Bitmap only through call.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @androidx.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // On success the bitmap is passed on. On failure onLoadFailed() passes null instead,
                        // so callers must handle a null bitmap.
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    // The target keeps no reference to the bitmap, so there is nothing to release
                    // when Glide clears it.
                    @Override
                    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
                    }
                });
    }

    // 暂停图片加载请求
    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests of the RequestManager for this context until resumeRequests is
        // called with it.
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }
}
