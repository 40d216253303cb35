/*
 * Turns the download chain's events into EventBus posts: each callback stamps the current task
 * with a status word through setFileName and posts it on the default bus. onError asks
 * DownloadManager whether the title is still registered and posts "error" if so, or "pause" if the
 * entry was already removed.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadObserver implements Observer<DownloadTask> {

    public Disposable disposable;
    /**
     * Last task received; stays null if the chain ends without emitting, and then onComplete and
     * onError post nothing.
     */
    public DownloadTask currentTask;


    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadTask task) {
        currentTask = task;
        currentTask.setFileName("download");
        org.greenrobot.eventbus.EventBus.getDefault().post(currentTask);
    }

    @Override
    public void onComplete() {
        if (currentTask != null) {
            currentTask.setFileName("over");
            org.greenrobot.eventbus.EventBus.getDefault().post(currentTask);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (currentTask == null) return;
        // A title that is still registered means the transfer itself failed; cancelDownload then
        // unregisters it so the same title can be started again.
        if (DownloadManager.getInstance().isDownloading(currentTask.getId())) {
            DownloadManager.getInstance().cancelDownload(currentTask.getId());
            currentTask.setFileName("error");
            org.greenrobot.eventbus.EventBus.getDefault().post(currentTask);
        } else {
            currentTask.setFileName("pause");
            org.greenrobot.eventbus.EventBus.getDefault().post(currentTask);
        }
    }
}
