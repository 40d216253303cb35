/*
 * Saves a network image through the shared FileDownloader. On success it asks ImageSaveUtil to
 * scan the saved file into the album and shows a toast; on error it shows a failure toast;
 * progress is not reported.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.app.Activity;

import com.ellafen.universal_vision_technology.utils.FileDownloader;
import com.ellafen.universal_vision_technology.utils.ImageSaveUtil;
import com.ellafen.universal_vision_technology.utils.MessageToast;

/**
 * 下载网络图片到 Download 目录并刷新相册
 */
public class ImageDownloader {

    public static void downloadImage(Activity activity, String url, String fileName) {
        FileDownloader.getInstance().download(url, fileName, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String actualPath) {
                // Scans the path the downloader reports, not the requested fileName.
                ImageSaveUtil.AlbumScanPath(activity, actualPath);
                // runOnUiThread runs the toast at once when already on the UI thread and posts it
                // otherwise, so the callback's thread does not matter.
                activity.runOnUiThread(() -> MessageToast.showMessage("图片已保存至相册"));
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(() -> MessageToast.showMessage("图片保存失败"));
            }

            // Progress updates are deliberately dropped; the user sees only the final toast.
            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
