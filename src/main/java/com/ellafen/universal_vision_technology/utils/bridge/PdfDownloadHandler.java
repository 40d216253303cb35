/*
 * Downloads a PDF and shows it in the in-app PDF viewer. The web page sends a URL-encoded
 * "<mime>,<url>" string, which is decoded, split at the first comma and validated; invalid input
 * ends with an error toast. A wait dialog stays up while FileDownloader works. On success the
 * saved path goes to PdfRendererActivity; on error a failure toast is shown.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.URLUtil;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.ui.pdf.PdfRendererActivity;
import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PdfDownloadHandler implements JsActionHandler {

    /**
     * Overwritten on every handle call before the download starts.
     */
    String pdfUrl = null;
    String mimeHeader = null;

    @Override
    public void handle(Object data) {
        String url = (String) data;
        String decodedString = null;
        try {
            decodedString = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MessageToast.showMessage("文件异常，请联系管理员");
            return;
        }
        int index = decodedString.indexOf(",");
        // Rejects a payload with no comma, or with nothing after it: "application/pdf," splits to
        // one element because trailing empty strings are dropped.
        if(index < 0 || decodedString.split(",").length < 2){
            MessageToast.showMessage("文件异常，请联系管理员");
            return;
        }
        // For "application/pdf,<url>" the comma is at index 15, so the MIME part is
        // "application/pdf".
        mimeHeader = decodedString.substring(0,index);
        pdfUrl = decodedString.substring(index+1);
        if(!URLUtil.isValidUrl(pdfUrl)){
            MessageToast.showMessage("文件异常，请联系管理员");
            return;
        }
        // Shown before the download starts and dismissed in both onSuccess and onError; onProgress
        // leaves it up.
        WaitDialog.getInstance().show();
        FileDownloader.getInstance().download(pdfUrl,mimeHeader, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                WaitDialog.getInstance().doDismiss();
                // 传递文件路径并打开预览页面
                Activity activity = App.getInstance().getCurrentActivity();
                // The viewer receives the local file path under the "path" extra.
                Intent intent = new Intent(activity, PdfRendererActivity.class)
                        .putExtra("path", path);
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

}
