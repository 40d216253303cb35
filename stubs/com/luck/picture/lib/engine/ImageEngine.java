// Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.ImageEngine); the served v3.11.1 dropped
// loadImageBitmap, which the app's GlideImageEngine implements. Working replacement: how the gallery loads
// images (the stand-in gallery is the system picker, which draws its own).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.interfaces.OnCallbackListener;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImageBitmap(Context context, String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
