// Plain stand-in for Umeng's com.umeng.socialize.ShareAction (share SDK, not served). share() hands the
// page or image on to the system share sheet (an ACTION_SEND chooser) instead of the platform's SDK,
// then reports onResult to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.OutputStream;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            String text = web.getDescription() == null ? web.getUrl() : web.getDescription() + "\n" + web.getUrl();
            send.putExtra(Intent.EXTRA_TEXT, text);
        } else if (image != null && image.getBitmap() != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri saved = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = activity.getContentResolver().openOutputStream(saved)) {
                image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(platform, e);
                }
                return;
            }
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, saved);
        } else if (image != null) {
            send.putExtra(Intent.EXTRA_TEXT, image.getUrl());
        }
        activity.startActivity(Intent.createChooser(send, String.valueOf(platform)));
        // onResult fires as soon as the chooser opens, whether or not anything is sent, while
        // Umeng calls it once the platform reports a finished share. onCancel is never called
        // here.
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
