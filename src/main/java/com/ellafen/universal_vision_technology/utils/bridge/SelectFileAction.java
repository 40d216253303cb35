/*
 * Bridge action that opens FileSelector for office and text documents, up to the count the page
 * sends. It uses request code 4, so the host activity gets the result.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.zlylib.fileselectorlib.FileSelector;

/**
 * H5 选择文件：data 为最多可选数量，结果由 WebsAct 按请求码 4 上传
 */
public class SelectFileAction implements JsActionHandler {
    @Override
    public void handle(Object data) {
        if (AppUtils.isClickAllowed(500)) {
            Object maxCount = data;
            // The count may arrive as a String such as "3" or as an Integer; a non-numeric string
            // throws NumberFormatException, and any other type fails the cast below.
            if (data instanceof String) {
                maxCount = Integer.parseInt((String) data);
            }
            int count = (Integer) maxCount;
            Activity activity = App.getInstance().getCurrentActivity();
            // The current activity must be an AppCompatActivity for this cast; the picker is
            // sorted with type 0.
            activity.runOnUiThread(() -> FileSelector.from((AppCompatActivity) activity)
                    .setMaxCount(count)
                    .setFileTypes("ppt", "pdf", "xls", "doc", "xlsx", "docx", "txt")
                    .setSortType(0)
                    .requestCode(4)
                    .start());
        }
    }
}
