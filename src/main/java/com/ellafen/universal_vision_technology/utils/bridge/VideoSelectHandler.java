/*
 * Opens the picker for multiple videos, with preview and zoom, no camera entry, a limit sent by
 * the web page, and request code 20 for the result.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.GlideImageEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public class VideoSelectHandler implements JsActionHandler{
    @Override
    public void handle(Object data) {
        Object maxSize = data;
        // A string limit such as "3" becomes 3, and a non-numeric one throws here even before the
        // click check; other payloads must already be Integers.
        if(data instanceof String){
            maxSize = Integer.parseInt(((String)data));
        }
        // Proceeds only when AppUtils.isClickAllowed(500) passes; otherwise nothing opens.
        if (AppUtils.isClickAllowed(500)) {
            PictureSelector.create(App.getInstance().getCurrentActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .setImageEngine(GlideImageEngine.getInstance())
                    .isPreviewZoomEffect(true)
                    .setMaxSelectNum((Integer) maxSize)
                    .isDisplayCamera(false)
                    .forResult(20);// 视频选择请求码
        }
    }
}
