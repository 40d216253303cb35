/*
 * Static helpers that load images and avatars into an ImageView through Glide, bound to the
 * application context from App.getInstance() rather than to the view's activity. Each method that
 * takes a URL, except loadImageDirect, prefixes relative paths with a fixed image host before
 * loading. Every method uses HIGH priority and the same drawable as both placeholder and error
 * image. The image methods fall back to the picker placeholder, the avatar methods to the default
 * avatar mipmap, and the rounded and circle variants differ only in the transform they apply.
 */
package com.ellafen.universal_vision_technology.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;

public class ImageLoader {

    public static void loadImage(ImageView imageView, String imgUrl) {
        // This drawable is shown while loading and again if the load fails.
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.drawable.ps_image_placeholder);
        // Only non-empty URLs not starting with "http" get the prefix, so http and https URLs pass
        // through unchanged and a null or empty value is loaded as given. For example "/a.png"
        // becomes the host prefix followed directly by "/a.png", since no separator is added.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        // Because the request is tied to the application context, it is not paused or cancelled
        // with any activity's lifecycle.
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

    /**
     * Same request as loadImage, but the URL is used exactly as given, so a relative path is not
     * completed with the host prefix.
     */
    public static void loadImageDirect(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.drawable.ps_image_placeholder);
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

    /**
     * Loads a drawable resource id rather than a URL; the default avatar covers a failed load.
     */
    public static void loadResourceAvatar(ImageView imageView, int resId) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(resId)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

    /**
     * Same prefixing as loadImage, but the placeholder and error image are the default avatar.
     */
    public static void loadAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

    public static void loadRoundedAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        // RoundedCorners(20) rounds the decoded bitmap's corners with a 20-pixel radius; Glide
        // does not apply it to the placeholder or error drawable.
        com.bumptech.glide.request.RequestOptions transform = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .apply(transform)
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

    public static void loadCircleAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        // CircleCrop crops the loaded bitmap to a circle; as with the rounded avatar, the
        // placeholder and error drawable are shown unclipped.
        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .apply(requestOptions)
                        .placeholder(defaultDrawable)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .error(defaultDrawable)
                )
                .into(imageView);
    }

}
