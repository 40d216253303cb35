package com.ellafen.universal_vision_technology.i;

import com.ellafen.universal_vision_technology.base.LoadingDialog;

import h.a.b0;
import h.a.e1.b;
import h.a.h0;
import h.a.s0.d.a;
import h.a.t0.f_2;
import h.a.u0.c;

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
    public static <T> h0<T, T> loading() {
        // Shows the dialog in the first hook and hides it in the last one. Both calls go through
        // the single LoadingDialog.get() instance, so overlapping streams share one dialog.
        return new h0<T, T>() {
            @Override
            public b0<T> e(b0<T> b1) {
                return b1.I5(b.c())
                        .Y1(c -> {
                            LoadingDialog.get().showLoading();
                        })
                        .I5(a.c())
                        .a4(a.c())
                        .P1(() -> {
                            LoadingDialog.get().hideLoading();
                        });
            }
        };
    }

    /**
     * 带Loading，结合Presenter生命周期管理工具
     */
    public static <T> h0<T, T> loadingWithPresenter(com.hannesdorfmann.mosby.mvp.g_2 presenter) {
        // Same as loading(), and the stream is also bound to the presenter's lifecycle through
        // RxLifecycleHelper as the last step, after the hide hook.
        return new h0<T, T>() {
            @Override
            public b0<T> e(b0<T> b1) {
                return b1.I5(b.c())
                        .Y1(new h.a.x0.g_2<c>() {
                            @Override
                            public void accept(@f_2 c disposable) throws Exception {
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .I5(a.c())
                        .a4(a.c())
                        .P1(new h.a.x0.a() {
                            @Override
                            public void run() {
                                LoadingDialog.get().hideLoading();
                            }
                        })
                        .r0(RxLifecycleHelper.bindToLifecycle(presenter));
            }
        };
    }

    /**
     * 是否带Loading弹窗,结合Presenter生命周期管理工具
     */
    public static  <T> h0<T, T> loadingWithPresenterIf(com.hannesdorfmann.mosby.mvp.g_2 presenter, boolean isShowLoading) {
        // isShowLoading gates both show and hide. With false, this stream never opens or closes
        // the dialog, so it cannot dismiss one that another stream opened.
        return new h0<T, T>() {
            @Override
            public b0<T> e(b0<T> b1) {
                return b1.I5(b.c())
                        .Y1(c -> {
                            if(isShowLoading){
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .I5(a.c())
                        .a4(a.c())
                        .P1(() -> {
                            if (isShowLoading) {
                                LoadingDialog.get().hideLoading();
                            }
                        })
                        .r0(RxLifecycleHelper.bindToLifecycle(presenter));
            }
        };
    }

    /**
     * 是否带Loading弹窗
     */
    public static <T> h0<T, T> loadingIf(boolean isShowLoading) {
        // Same gating as loadingWithPresenterIf, but with no lifecycle binding, so the stream runs
        // until it ends on its own.
        return new h0<T, T>() {
            @Override
            public b0<T> e(b0<T> b1) {
                return b1.I5(b.c())
                        .Y1(c -> {
                            if (isShowLoading) {
                                LoadingDialog.get().showLoading();
                            }
                        })
                        .I5(a.c())
                        .a4(a.c())
                        .P1(() -> {
                            if (isShowLoading) {
                                LoadingDialog.get().hideLoading();
                            }
                        });
            }
        };
    }

}
