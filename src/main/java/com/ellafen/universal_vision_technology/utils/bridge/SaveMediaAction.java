/*
 * Bridge action that downloads a file address from the page without a dialog. On success it has
 * the media scanner index the saved path so galleries can list it, then shows a toast on the UI
 * thread. A failure shows a toast without the error text.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;
import android.media.MediaScannerConnection;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.MessageToast;

/**
 * H5 保存媒体文件（图片、视频）：data 为文件地址，下载到 Download 目录并刷新相册
 */
public class SaveMediaAction implements JsActionHandler {
    @Override
    public void handle(Object data) {
        String url = (String) data;
        Activity activity = App.getInstance().getCurrentActivity();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The name is taken from the address as in FileShareAction; FileDownloader chooses the
        // final path and reports it to onSuccess.
        FileDownloader.getInstance().download(url, fileName, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String actualPath) {
                // Passing null as the MIME type lets the scanner infer the type from the file
                // extension, and no completion callback is requested.
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{actualPath}, null, null);
                activity.runOnUiThread(() -> MessageToast.showMessage("已保存至相册"));
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(() -> MessageToast.showMessage("保存失败"));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
