/*
 * Builds reusable RxJava ObservableTransformers that run upstream work on the io scheduler,
 * deliver results on the Android main thread and wrap the subscription with the shared
 * LoadingDialog, shown on subscribe and hidden in doFinally. Two variants also bind the stream to
 * an MvpView's lifecycle through RxLifecycleHelper, and two take a flag that gates both dialog
 * calls together.
 */
package com.ellafen.universal_vision_technology.rx;

import com.ellafen.universal_vision_technology.base.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * loading工具
 */
public class LoadingTransformers {

    private LoadingTransformers() {
        //utility class needs private constructor
    }

    /**
     * 带Loading
     */
    public static <T> ObservableTransformer<T, T> loading() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> b1) {
                // The inner subscribeOn(io) decides where the source runs; the outer
                // subscribeOn(main) runs the subscribe path below it, so doOnSubscribe shows the
                // dialog on the main thread.
                return b1.subscribeOn(Schedulers.io())
                        .doOnSubscribe(c -> {
                            LoadingDialog.get().showLoading();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            // doFinally runs on completion, error or disposal, so the dialog is
                            // hidden whichever way the stream ends.
                            LoadingDialog.get().hideLoading();
                        });
            }
        };
    }

    /**
     * 带Loading，结合Presenter生命周期管理工具
     */
    public static <T> ObservableTransformer<T, T> loadingWithPresenter(com.hannesdorfmann.mosby.mvp.MvpView presenter) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> b1) {
                // Same threading as loading(); the lifecycle binding is composed last, so when it
                // ends the stream the upstream is disposed and doFinally still hides the dialog.
                return b1.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                LoadingDialog.get().hideLoading();
                            }
                        })
                        .compose(RxLifecycleHelper.bindToLifecycle(presenter));
            }
        };
    }

    /**
     * 是否带Loading弹窗,结合Presenter生命周期管理工具
     */
    public static  <T> ObservableTransformer<T, T> loadingWithPresenterIf(com.hannesdorfmann.mosby.mvp.MvpView presenter, boolean isShowLoading) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> b1) {
                return b1.subscribeOn(Schedulers.io())
                        .doOnSubscribe(c -> {
                            // isShowLoading is captured when the transformer is created and gates
                            // both show and hide, keeping them paired; with false the stream keeps
                            // the threading and lifecycle binding but never touches the dialog.
                            if(isShowLoading){
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (isShowLoading) {
                                LoadingDialog.get().hideLoading();
                            }
                        })
                        .compose(RxLifecycleHelper.bindToLifecycle(presenter));
            }
        };
    }

    /**
     * 是否带Loading弹窗
     */
    public static <T> ObservableTransformer<T, T> loadingIf(boolean isShowLoading) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> b1) {
                // Same as loadingWithPresenterIf without the lifecycle binding, so the stream
                // lives until it terminates or its subscriber disposes it.
                return b1.subscribeOn(Schedulers.io())
                        .doOnSubscribe(c -> {
                            if (isShowLoading) {
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (isShowLoading) {
                                LoadingDialog.get().hideLoading();
                            }
                        });
            }
        };
    }

}
