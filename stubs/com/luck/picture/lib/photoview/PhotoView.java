// Stand-in for PictureSelector v3 (com.luck.picture.lib.photoview.PhotoView); the served v3.11.1 has another
// API than the app. Plain stand-in: an ImageView showing the whole image (no pinch zoom).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
