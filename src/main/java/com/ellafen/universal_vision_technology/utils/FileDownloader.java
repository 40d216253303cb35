/*
 * Downloads a URL with OkHttp into a file under the external storage "Download" folder and reports
 * progress, success or an error through a listener. Both download methods build a fresh client for
 * each call and enqueue the request, so every listener call after enqueueing runs on OkHttp's
 * callback thread rather than the main thread. download reports the absolute path of the saved
 * file and skips progress when the length is unknown. downloadWithDialog shows a DialogX wait
 * dialog before enqueueing, dismisses it on every outcome and hands back the File itself.
 */
package com.ellafen.universal_vision_technology.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    /**
     * Created by the first getInstance call and returned unchanged afterwards; the class keeps no
     * other state.
     */
    private static FileDownloader instance;
    private FileDownloader() {
    }
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }
    /**
     * onError receives either "HTTP <code>" for a non-2xx response or an exception's message,
     * which may be null.
     */
    public interface DownloadListener {
        void onSuccess(String actualPath);
        void onError(String error);
        void onProgress(int progress);
    }
    /**
     * Same callbacks as DownloadListener, except that onSuccess delivers the File object instead
     * of its path.
     */
    public interface DownloadFileListener {
        void onSuccess(File file);
        void onError(String error);
        void onProgress(int progress);
    }
    public void download(String url, final String fileName,final DownloadListener listener) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // enqueue returns at once; the body is read later in onResponse on a background thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Files always land in <external storage>/Download/<fileName>, with fileName
                // appended unchanged.
                String savePath = Environment.getExternalStorageDirectory() + "/";
                try {
                    is = response.body().byteStream();
                    // A non-2xx status reports, for example, onError("HTTP 404") and returns
                    // before any file is created; the finally block still closes the body stream.
                    if (!response.isSuccessful()) {
                        listener.onError("HTTP " + response.code());
                        return;
                    }
                    long total = response.body().contentLength();
                    File file = new File(savePath + "Download/");
                    if (!file.exists()) {
                        // mkdir creates only the last folder level and its result is not checked;
                        // if the folder is still missing, opening the output stream throws and the
                        // catch reports it through onError.
                        file.mkdir();
                    }
                    File file1 = new File(savePath + "Download/" + fileName);
                    // createNewFile does nothing when the file already exists; the
                    // FileOutputStream below then truncates it, so an earlier file with the same
                    // name is overwritten.
                    file1.createNewFile();
                    fos = new FileOutputStream(file1);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the server sends no length, so progress is only
                        // reported when the size is known.
                        if (total > 0) {
                            // Percent of bytes written so far, e.g. 1024 of 4096 bytes gives
                            // (int)(0.25 * 100) = 25; the float math keeps the division from
                            // truncating to 0 as integer division would.
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // Success is reported only after every chunk has been written and flushed;
                    // both streams are closed afterwards, in finally.
                    listener.onSuccess(file1.getAbsolutePath());
                } catch (Exception e) {
                    // Any failure while opening, reading or writing is reported with the
                    // exception's message.
                    listener.onError(e.getMessage());
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output be closed.
                    try {
                        if (is != null)
                            is.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    public void downloadWithDialog(String url, final String fileName,final DownloadFileListener listener) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // The dialog is shown on the calling thread before the request is enqueued.
        com.kongzue.dialogx.dialogs.WaitDialog.getInstance().show();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                com.kongzue.dialogx.dialogs.WaitDialog.getInstance().doDismiss();
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String savePath = Environment.getExternalStorageDirectory() + "/";
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        listener.onError("HTTP " + response.code());
                        return;
                    }
                    long total = response.body().contentLength();
                    File file = new File(savePath + "Download/");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file1 = new File(savePath + "Download/" + fileName);
                    file1.createNewFile();
                    fos = new FileOutputStream(file1);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress here is computed from contentLength for every chunk, with the
                        // same percent formula as in download.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    listener.onSuccess(file1);
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                } finally {
                    // Dismissing in finally covers success, HTTP errors and exceptions alike;
                    // onFailure dismisses on its own because it never reaches this block.
                    com.kongzue.dialogx.dialogs.WaitDialog.getInstance().doDismiss();
                    try {
                        if (is != null)
                            is.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
