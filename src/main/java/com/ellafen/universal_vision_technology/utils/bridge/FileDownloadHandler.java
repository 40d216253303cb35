/*
 * Downloads a file named by the web page, then opens it. The payload is a URL-encoded string of
 * the form "<mime>,<url>". It is decoded and split at the first comma, and the URL part is
 * validated; any failure shows an error toast and stops. The download runs through FileDownloader
 * with its dialog. Success and error are passed to the current activity's UI thread, where an
 * existing file is opened with the saved MIME type.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.webkit.URLUtil;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.FileOpener;
import com.ellafen.universal_vision_technology.utils.MessageToast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileDownloadHandler implements JsActionHandler {

    /**
     * Set on each handle call and read later by the download callback, so they always hold the
     * values of the most recent call.
     */
    String fileUrl = null;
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
        // Only the first comma separates the parts: "application/pdf,<url>" gives index 15, MIME
        // "application/pdf", and the rest becomes the URL even if it holds more commas.
        int index = decodedString.indexOf(",");
        // split drops trailing empty strings, so "text/plain," with nothing after the comma gives
        // length 1 and is rejected.
        if(index < 0 || decodedString.split(",").length < 2){
            MessageToast.showMessage("文件异常，请联系管理员");
            return;
        }
        mimeHeader = decodedString.substring(0,index);
        fileUrl = decodedString.substring(index+1);
        if(!URLUtil.isValidUrl(fileUrl)){
            MessageToast.showMessage("文件异常，请联系管理员");
            return;
        }
        FileDownloader.getInstance().downloadWithDialog(fileUrl, mimeHeader,new FileDownloader.DownloadFileListener() {
            @Override
            public void onSuccess(File file) {
                // The listener may be called off the UI thread, so opening is posted to whichever
                // activity is current when the download completes.
                App.getInstance().getCurrentActivity().runOnUiThread(()->openDownloadedFile(file));
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(String s) {
                App.getInstance().getCurrentActivity().runOnUiThread(()->MessageToast.showMessage("下载出错"+s));

            }

            private void openDownloadedFile(File file) {
                // 文件存在时打开
                if(file.exists()) {
                    FileOpener.openFile(App.getInstance()
                            .getCurrentActivity(), file, mimeHeader);
                }
            }
        });
    }



    /**
     * Returns the text after the last slash: "docs/a.pdf" gives "a.pdf", a trailing slash gives
     * "", and no slash gives null.
     */
    public String getFileName(String url) {
        int lastSlashIndex = url.lastIndexOf("/");
        if (lastSlashIndex != -1) {
            return url.substring(lastSlashIndex + 1);
        }
        return null;
    }
}
