/*
 * Opens a local file in another app. It wraps the file in a FileProvider content Uri, types it
 * with ShareUtils.getMimeType and offers a chooser, showing a toast when no app can handle it.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ellafen.universal_vision_technology.ui.home.more.ShareUtils;

import java.io.File;

/**
 * 用系统里能处理该类型的应用打开下载好的文件（经 FileProvider 授权读取）；类型按文件名的后缀。
 */
public class FileOpener {

    private FileOpener() {
    }

    public static void openFile(Activity activity, File file, String fileName) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest; getUriForFile throws for files outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, ShareUtils.getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser is titled with the file's own name; the chosen app can read the Uri
            // because of the flag above.
            activity.startActivity(Intent.createChooser(intent, file.getName()));
        } catch (ActivityNotFoundException e) {
            MessageToast.showMessage("没有可以打开该文件的应用");
        }
    }
}
