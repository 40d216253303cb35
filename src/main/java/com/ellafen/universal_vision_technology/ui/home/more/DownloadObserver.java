package com.ellafen.universal_vision_technology.ui.home.more;

import h.a.i0;
import h.a.u0.c;

public class DownloadObserver implements i0<DownloadTask> {

    public c disposable;
    public DownloadTask currentTask;


    @Override
    public void a(c d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadTask task) {
        currentTask = task;
        currentTask.setFileName("download");
        m.b.a.c.f().q(currentTask);
    }

    @Override
    public void onComplete() {
        if (currentTask != null) {
            currentTask.setFileName("over");
            m.b.a.c.f().q(currentTask);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (DownloadManager.getInstance().isDownloading(currentTask.getId())) {
            DownloadManager.getInstance().cancelDownload(currentTask.getId());
            currentTask.setFileName("error");
            m.b.a.c.f().q(currentTask);
        } else {
            currentTask.setFileName("pause");
            m.b.a.c.f().q(currentTask);
        }
    }
}
