package com.ellafen.universal_vision_technology.ui.home.more;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ellafen.universal_vision_technology.config.AppConfig;

import h.a.b0;
import h.a.d0;
import h.a.e1.b;
import h.a.g0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import k.c0;
import k.e0;
import k.e_2;
import k.z;

public class DownloadManager {

    private static final String TAG = "ProductAct";
    private final static AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    private HashMap<String, e_2> downloadTasks = new HashMap<>();
    private z httpClient = new z.b()
            .d();
    private static Context appContext;
    private static ProgressDialog progressDialog = null;
    private  Dialog dialog;
    private static String FAILED_TEXT = "失败";

    private DownloadManager() {
    }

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
        appContext = context;
        b0.l3(title)
                // 过滤掉已经存在的下载
                .g2(new h.a.x0.r<String>() {
                    @Override
                    public boolean test(String title) {
                        return !downloadTasks.containsKey(title);
                    }
                })
                // 下载的时候并不知道文件的长度，所以先请求下这个文件，
                // 根据 Content-Length 重新组装一个包含了文件大小信息的实体
                .z3(new h.a.x0.o<String, DownloadTask>() {
                    @Override
                    public DownloadTask apply(String title) {
                        return buildTask(title, url);  // 构建一个下载任务
                    }
                })
                // 如果存在已下载好的或部分下载好的文件，需要再试探下有没有下载好的
                .z3(new h.a.x0.o<Object, DownloadTask>() {
                    @Override
                    public DownloadTask apply(Object obj) {
                        return resolveFileName((DownloadTask) obj);
                    }
                })
                // 生成真实的下载请求
                .k2(new h.a.x0.o<DownloadTask, g0<DownloadTask>>() {
                    @Override
                    public g0<DownloadTask> apply(DownloadTask task) {
                        return b0.q1(new DownloadSubscribe(task));
                    }
                })
                .a4(h.a.s0.d.a.c())
                .I5(b.c())
                .b(new DownloadObserver());
    }

    /**
     * 构建一个下载任务
     */
    private DownloadTask buildTask(String title, String url) {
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
        c0 request = new c0.a()
                .q(url)
                .b();
        try {
            e_2 call = httpClient.a(request);
            e0 response = call.execute();
            if (response == null || !response.o()) return -1L;
            long length = response.a().contentLength(); // 文件总大小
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
        while (localLength >= totalSize) {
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
        task.setDownloadedSize(localLength);
        task.setUrl(file.getName());
        return task;
    }

    public boolean isDownloading(String title) {
        return downloadTasks.containsKey(title);
    }

    /**
     * 取消下载
     */
    public void cancelDownload(String title) {
        e_2 call = downloadTasks.get(title);
        if (call != null) call.cancel();
        downloadTasks.remove(title);
    }


    private class DownloadSubscribe implements h.a.e0<DownloadTask> {

        private DownloadTask task;

        public DownloadSubscribe(DownloadTask task) {
            this.task = task;
        }

        /**
         * 下载一个文件
         */
        @Override
        public void a(d0<DownloadTask> emitter) throws Exception {
            String title = task.getId();
            long downloadedLength = task.getDownloadedSize();
            long totalSize = task.getTotalSize();
            emitter.onNext(task);

            // 断点续传时请求的与上次请求不同，需重新构建
            c0 request = new c0.a()
                    .a("RANGE", "bytes=" + downloadedLength + "-" + totalSize)
                    .q(title)
                    .b();
            e_2 call = httpClient.a(request);
            downloadTasks.put(title, call);
            e0 response = call.execute();
            File file = new File(AppConfig.downloadDirectory, task.getUrl());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.a().byteStream();
                fos = new FileOutputStream(file, true);
                byte[] buffer = new byte[2048];
                int size;
                while ((size = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                    downloadedLength += size;
                    task.setDownloadedSize(downloadedLength);
                    emitter.onNext(task);
                }
                fos.flush();
                downloadTasks.remove(title);
            } finally {
                StreamUtils.close(is, fos);
            }
            emitter.onComplete();
        }
    }
}
