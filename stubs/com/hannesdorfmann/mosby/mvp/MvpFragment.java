// Stand-in for Mosby 2.0.1's com.hannesdorfmann.mosby.mvp.MvpFragment, whose published AAR is built on the old
// support library. Working replacement on androidx Fragment (MvpView/MvpPresenter come from the real mvp-common
// 2.0.1): the presenter is made and the fragment attached as its view in onCreate, so it is there while the
// view is built; it is detached in onDestroy.
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
    }

    @NonNull
    public abstract P createPresenter();

    @NonNull
    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public V getMvpView() {
        return (V) this;
    }
}
