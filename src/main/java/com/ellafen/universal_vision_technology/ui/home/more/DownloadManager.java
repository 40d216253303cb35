/*
 * Downloads a file over OkHttp on the RxJava io scheduler and reports progress to a
 * DownloadObserver on the Android main thread. startDownload passes a title through a chain: a
 * filter registers it in downloadTasks so the same title can't start twice, a probe request gets
 * the total size, a search picks the local file to write or resume, and DownloadSubscribe streams
 * the body to disk and emits the task after each chunk. downloadTasks is the shared state and is
 * guarded by locking on the map itself. It holds a placeholder from the filter, then the live
 * Call, and its entry is removed after a finished copy, on an HTTP failure or through
 * cancelDownload.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ellafen.universal_vision_technology.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final String TAG = "ProductAct";
    /**
     * Holds the single shared instance, which getInstance fills once with compareAndSet.
     */
    private final static AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    /**
     * Maps each title that is queued or downloading to its running Call, or to null between the
     * filter step and the start of the transfer; isDownloading checks only whether the key is
     * present. Every access locks on this map because the filter and DownloadSubscribe run on io
     * threads while cancelDownload may be called from elsewhere.
     */
    private HashMap<String, Call> downloadTasks = new HashMap<>();
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .build();
    private static Context appContext;
    private static ProgressDialog progressDialog = null;
    private  Dialog dialog;
    private static String FAILED_TEXT = "失败";

    private DownloadManager() {
    }

    /**
     * Lazy singleton without a lock: if two threads race, each builds an instance but only the one
     * whose compareAndSet from null succeeds is kept; the loser loops, reads the stored instance
     * and returns it, so every caller gets the same object.
     */
    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }
            instance = new DownloadManager();
            if (INSTANCE.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    /**
     * 开始下载
     */
    @SuppressLint("CheckResult")
    public void startDownload(Context context, final String title, final String url) {
        // Keeps the application context rather than the caller's, so a passed Activity is not held
        // in this static field.
        appContext = context.getApplicationContext();
        // Because of subscribeOn, everything up to the flatMap runs on the io scheduler, including
        // the blocking size probe and the download itself; observeOn moves only the observer's
        // callbacks to the main thread. A title already in downloadTasks is dropped by the filter,
        // so the chain completes without emitting and the observer's onComplete finds no task to
        // post.
        Observable.just(title)
                // 过滤掉已经存在的下载
                .filter(new io.reactivex.functions.Predicate<String>() {
                    @Override
                    public boolean test(String title) {
                        // The check and the insert happen under one lock so two concurrent starts
                        // of the same title can't both pass; the null value is a placeholder until
                        // DownloadSubscribe stores the real Call.
                        synchronized (downloadTasks) {
                            if (downloadTasks.containsKey(title)) return false;
                            downloadTasks.put(title, null);
                            return true;
                        }
                    }
                })
                // 下载的时候并不知道文件的长度，所以先请求下这个文件，
                // 根据 Content-Length 重新组装一个包含了文件大小信息的实体
                .map(new io.reactivex.functions.Function<String, DownloadTask>() {
                    @Override
                    public DownloadTask apply(String title) {
                        return buildTask(title, url);  // 构建一个下载任务
                    }
                })
                // 如果存在已下载好的或部分下载好的文件，需要再试探下有没有下载好的
                .map(new io.reactivex.functions.Function<Object, DownloadTask>() {
                    @Override
                    public DownloadTask apply(Object obj) {
                        return resolveFileName((DownloadTask) obj);
                    }
                })
                // 生成真实的下载请求
                .flatMap(new io.reactivex.functions.Function<DownloadTask, ObservableSource<DownloadTask>>() {
                    @Override
                    public ObservableSource<DownloadTask> apply(DownloadTask task) {
                        return Observable.create(new DownloadSubscribe(task));
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver());
    }

    /**
     * 构建一个下载任务
     */
    private DownloadTask buildTask(String title, String url) {
        // The size probe requests the title string, which is also what DownloadSubscribe requests,
        // while url is kept on the task and later serves as the local file name in
        // resolveFileName.
        DownloadTask task = new DownloadTask(title);
        long totalSize = fetchContentLength(title);
        task.setTotalSize(totalSize);
        task.setUrl(url);
        return task;
    }

    /**
     * 下载的时候并不知道文件的长度，所以先请求下这个文件，根据 Content-Length 拿到文件总长度
     */
    private long fetchContentLength(String url) {
        // Makes a full synchronous request, so it must run off the main thread, as it does inside
        // startDownload's io chain. An IOException, a non-success status or a body length of 0
        // gives -1, and OkHttp's contentLength is itself -1 when the server sends no length, so -1
        // stands for an unknown size.
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            if (response == null) return -1L;
            if (!response.isSuccessful()) {
                response.close();
                return -1L;
            }
            long length = response.body().contentLength(); // 文件总大小
            response.close();
            return length == 0 ? -1L : length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * 如果存在已下载好的或部分下载好的文件，需要再试探下有没有下载好的
     */
    private DownloadTask resolveFileName(DownloadTask task) {
        // Picks the local file to write, with the task's url value as the base name. With a known
        // total size, a same-named file shorter than that size is kept and its length becomes the
        // resume offset, while a complete one forces a new name. With an unknown size, any
        // existing file forces a new name, and the task then starts from 0 bytes.
        int adjustIndex = 1;
        String fileName = task.getUrl();
        long totalSize = task.getTotalSize();
        File dir = new File(AppConfig.downloadDirectory);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(AppConfig.downloadDirectory, fileName);
        long localLength = 0;
        if (file.exists()) {
            localLength = file.length();
        }  // 本地有同名文件，已存在的大小
        // Example with a total of 1000 and "a.pdf" already 1000 bytes long: the loop tries
        // "a(1).pdf", whose length is 0 if it does not exist, so it stops there with 0 downloaded.
        // Suffixes are built from the unchanged original name, giving "a(1).pdf" and then
        // "a(2).pdf", and a name without a dot gets the suffix at its end, as in "a(1)".
        while (totalSize > 0 ? localLength >= totalSize : file.exists()) {
            int i = fileName.lastIndexOf(".");
            StringBuilder stringBuilder = new StringBuilder();
            String newName;
            if (i == -1) {
                newName = stringBuilder.append(fileName + "(" + adjustIndex + ")").toString();
            } else {
                stringBuilder.append(fileName.substring(0, i) + "(" + adjustIndex + ")")
                        .append(fileName.substring(i));
                newName = stringBuilder.toString();
            }
            file = new File(AppConfig.downloadDirectory, newName);
            localLength = file.length();
            adjustIndex++;
        }
        // The chosen name replaces the url value, and DownloadSubscribe reads it back as the file
        // to open.
        task.setDownloadedSize(localLength);
        task.setUrl(file.getName());
        return task;
    }

    /**
     * True from the moment the filter accepts a title until its entry is removed; DownloadObserver
     * uses it to tell a transfer error from a cancellation.
     */
    public boolean isDownloading(String title) {
        synchronized (downloadTasks) {
            return downloadTasks.containsKey(title);
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload(String title) {
        // Cancelling the registered Call makes its blocking execute or body read throw on the io
        // thread, so the chain ends in onError; since the entry is already gone by then, the
        // observer posts the task as paused. A title still holding the null placeholder is only
        // unregistered.
        synchronized (downloadTasks) {
            Call call = downloadTasks.get(title);
            if (call != null) call.cancel();
            downloadTasks.remove(title);
        }
    }


    /**
     * Runs one transfer when subscribed: it emits the task once before any network traffic, again
     * after every buffer written, and completes after the data is flushed. An exception thrown out
     * of subscribe reaches the observer's onError through the Observable.create emitter.
     */
    private class DownloadSubscribe implements io.reactivex.ObservableOnSubscribe<DownloadTask> {

        private DownloadTask task;

        public DownloadSubscribe(DownloadTask task) {
            this.task = task;
        }

        /**
         * 下载一个文件
         */
        @Override
        public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
            String title = task.getId();
            long downloadedLength = task.getDownloadedSize();
            long totalSize = task.getTotalSize();
            // This first emission hands the observer the task with its resume offset before the
            // blocking request begins.
            emitter.onNext(task);

            // 断点续传时请求的与上次请求不同，需重新构建
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-" + totalSize)
                    .url(title)
                    .build();
            // The request asks for bytes from the resume offset onward, and only a 206 reply below
            // is treated as a continuation.
            Call call = httpClient.newCall(request);
            // Replacing the placeholder with the live Call is what lets cancelDownload abort this
            // request.
            synchronized (downloadTasks) { downloadTasks.put(title, call); }
            Response response = call.execute();
            // The entry is removed before throwing, so the observer's onError finds the title no
            // longer registered.
            if (!response.isSuccessful()) {
                response.close();
                synchronized (downloadTasks) { downloadTasks.remove(title); }
                throw new IOException("HTTP " + response.code());
            }
            // A server that ignores the range answers 200 with the whole body; the offset then
            // resets to 0 and the file is opened without append, overwriting any partial data.
            // Example: with an offset of 400, a 200 reply restarts counting at 0.
            boolean append = response.code() == 206;
            if (!append) downloadedLength = 0;
            File file = new File(AppConfig.downloadDirectory, task.getUrl());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                fos = new FileOutputStream(file, append);
                // Progress is emitted after every read of up to 2048 bytes, each time as the same
                // mutable task object.
                byte[] buffer = new byte[2048];
                int size;
                while ((size = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                    downloadedLength += size;
                    task.setDownloadedSize(downloadedLength);
                    emitter.onNext(task);
                }
                fos.flush();
                // Removed only after the flush, so isDownloading stays true for the whole
                // transfer.
                synchronized (downloadTasks) { downloadTasks.remove(title); }
            } finally {
                // Both streams are closed whether the copy finished or threw.
                StreamUtils.close(is, fos);
            }
            emitter.onComplete();
        }
    }
}
