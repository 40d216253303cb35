// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionModel); the served v3.11.1 has
// another API than the app. Working replacement: forResult hands on to the system's content picker for
// images or videos (several when the mode is MULTIPLE and more than one may be chosen); the result comes back
// to the activity's onActivityResult with the request code. Preview, zoom, camera and the image engine belong
// to the library's own gallery screens and have nothing to do with the system picker.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean zoom) {
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean multiple = selectionMode == SelectModeConfig.MULTIPLE && maxSelectNum > 1;
        PictureSelector.appContext = activity.getApplicationContext();
        PictureSelector.maxSelectNum = multiple ? maxSelectNum : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType == SelectMimeType.TYPE_VIDEO ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }
}
