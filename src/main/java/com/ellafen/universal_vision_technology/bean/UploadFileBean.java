/*
 * Wraps one selected image bitmap so an upload list can show it; the bitmap is set once.
 */
package com.ellafen.universal_vision_technology.bean;

import android.graphics.Bitmap;

/**
 * 待上传的图片（问题反馈里选中的一张图），供上传列表显示。
 */
public class UploadFileBean {

    private Bitmap bitmap;

    public UploadFileBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
