/*
 * Mosby presenter that is also an AndroidX LifecycleOwner, so observers registered against it
 * follow view attachment: attaching moves its lifecycle to CREATED and detaching moves it to
 * DESTROYED.
 */
package com.ellafen.universal_vision_technology.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class LifePresenter<V extends MvpView> extends MvpBasePresenter<V> implements LifecycleOwner {

    protected final String TAG = getClass().getSimpleName();
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The state only ever reaches CREATED, never STARTED or RESUMED, so observers waiting for
        // those states are not activated.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }


}
