package com.ellafen.universal_vision_technology.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;

/**
 * Every load here is bound to the App instance, not to the view's Activity. The placeholder
 * drawables are looked up on each call.
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.drawable.ps_image_placeholder);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Any value starting with "http", including "https", is used as is. Null or empty
            // values skip the prefix entirely.
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        com.bumptech.glide.b.E(App.getInstance())
                .q(imgUrl)
                .a(new com.bumptech.glide.t.i_2()
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

    /**
     * Same as loadImage but never adds the host prefix, so imgUrl must already be complete.
     */
    public static void loadImageDirect(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.drawable.ps_image_placeholder);
        com.bumptech.glide.b.E(App.getInstance())
                .q(imgUrl)
                .a(new com.bumptech.glide.t.i_2()
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

    /**
     * Loads a resource id instead of a URL, with the default avatar as fallback.
     */
    public static void loadResourceAvatar(ImageView imageView, int resId) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        com.bumptech.glide.b.E(App.getInstance())
                .l(resId)
                .a(new com.bumptech.glide.t.i_2()
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

    public static void loadAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        com.bumptech.glide.b.E(App.getInstance())
                .q(imgUrl)
                .a(new com.bumptech.glide.t.i_2()
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

    public static void loadRoundedAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        // The same transform is applied on top of the default options. The radius is unrelated to
        // the one in GlideImageEngine.
        com.bumptech.glide.t.i_2 transform = com.bumptech.glide.t.i_2.X0(new com.bumptech.glide.load.q.d.e0(20));
        com.bumptech.glide.b.E(App.getInstance())
                .q(imgUrl)
                .a(new com.bumptech.glide.t.i_2()
                        .a(transform)
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

    public static void loadCircleAvatar(ImageView imageView, String imgUrl) {
        Drawable defaultDrawable = App.getInstance().getResources().getDrawable(R.mipmap.defaultavatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (!imgUrl.startsWith("http")) {
                //加载图片添加前缀
                imgUrl = "https://images.example/image" + imgUrl;
            }
        }
        com.bumptech.glide.t.i_2 requestOptions = com.bumptech.glide.t.i_2.X0(new com.bumptech.glide.load.q.d.n());
        com.bumptech.glide.b.E(App.getInstance())
                .q(imgUrl)
                .a(new com.bumptech.glide.t.i_2()
                        .a(requestOptions)
                        .B0(defaultDrawable)
                        .C0(com.bumptech.glide.i_2.HIGH)
                        .A(defaultDrawable)
                )
                .p1(imageView);
    }

}
