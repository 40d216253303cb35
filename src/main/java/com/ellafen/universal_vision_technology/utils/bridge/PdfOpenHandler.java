/*
 * Downloads a PDF from a plain URL sent by the web page and opens it in PdfRendererActivity, with
 * a wait dialog until the download ends. The URL is used as given, without decoding or validation,
 * and the second argument passed to FileDownloader.download is the file name taken from the URL's
 * last path segment.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.ui.pdf.PdfRendererActivity;
import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class PdfOpenHandler implements JsActionHandler{
    @Override
    public void handle(Object data) {
        WaitDialog.getInstance().show();
        FileDownloader downloader = FileDownloader.getInstance();
        String url = (String) data;
        // A URL without a slash passes null as the name.
        downloader.download(url,getFileName(url), new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                WaitDialog.getInstance().doDismiss();
                // 传递文件路径并打开预览页面
                Activity activity = App.getInstance().getCurrentActivity();
                Intent intent = new Intent(activity, PdfRendererActivity.class)
                        .putExtra("path", path);
                // The local path reaches the viewer under the "path" extra; on error below, only a
                // toast is shown.
                activity.startActivity(intent);
            }

            @Override
            public void onError(String errorMessage) {
                WaitDialog.getInstance().doDismiss();
                MessageToast.showMessage("下载失败");
            }

            @Override
            public void onProgress(int progress) {
                // 可以在这里更新进度条
            }
        });
    }

    /**
     * "files/report.pdf" gives "report.pdf"; a trailing slash gives an empty string.
     */
    public String getFileName(String url) {
        int lastSlashIndex = url.lastIndexOf("/");
        if (lastSlashIndex != -1) {
            return url.substring(lastSlashIndex + 1);
        }
        return null;
    }

}
