/*
 * Bridge action that takes a file address from the page and downloads it under its last path
 * segment through FileDownloader, with a dialog. On success it shares the local file from the
 * activity that was current when the call arrived; on failure it shows a toast with the error
 * text.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.ui.home.more.ShareUtils;
import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.MessageToast;

import java.io.File;

/**
 * H5 分享媒体文件：data 为文件地址，下载后交给系统分享
 */
public class FileShareAction implements JsActionHandler {
    @Override
    public void handle(Object data) {
        // data must be a String; any other type fails this cast.
        String url = (String) data;
        Activity activity = App.getInstance().getCurrentActivity();
        // The name is everything after the last slash, so ".../a/b.pdf" gives "b.pdf"; an address
        // with no slash is used whole, because lastIndexOf gives -1.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        FileDownloader.getInstance().downloadWithDialog(url, fileName, new FileDownloader.DownloadFileListener() {
            @Override
            public void onSuccess(File file) {
                // runOnUiThread runs the share on the main thread, or at once if already on it;
                // the share type passed is 0.
                activity.runOnUiThread(() -> ShareUtils.shareFileToApp(activity, file.getAbsolutePath(), 0));
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(() -> MessageToast.showMessage("下载出错" + error));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
