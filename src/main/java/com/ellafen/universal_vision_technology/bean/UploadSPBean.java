/*
 * Wraps the thumbnail bitmap of a selected video for an upload list; it is set once and never
 * replaced.
 */
package com.ellafen.universal_vision_technology.bean;

import android.graphics.Bitmap;

/**
 * 待上传的视频（问题反馈里选中视频的缩略图），供上传列表显示。
 */
public class UploadSPBean {

    private Bitmap bitmap;

    public UploadSPBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
