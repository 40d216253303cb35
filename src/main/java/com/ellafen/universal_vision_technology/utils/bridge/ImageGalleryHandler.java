/*
 * Opens the image picker for multiple selection, limited to the count sent by the web page, with
 * preview and zoom, no camera entry, and request code 10 for the result.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public class ImageGalleryHandler implements JsActionHandler {
    @Override
    public void handle(Object data) {
        // Proceeds only when AppUtils.isClickAllowed(500) passes; otherwise the request is dropped
        // without feedback.
        if (AppUtils.isClickAllowed(500)) {
            Object maxSize = data;
            // A string limit such as "9" is parsed to 9, and a non-numeric string throws
            // NumberFormatException; any other payload must already be an Integer for the cast
            // below.
            if(data instanceof String){
                maxSize = Integer.parseInt(((String)data));
            }
                PictureSelector.create(App.getInstance().getCurrentActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setImageEngine(GlideImageEngine.getInstance())
                        .isPreviewImage(true)
                        .isPreviewZoomEffect(true)
                        .setMaxSelectNum((Integer) maxSize)
                        .isDisplayCamera(false)
                        .forResult(10);// 图片选择请求码
        }
    }
}
