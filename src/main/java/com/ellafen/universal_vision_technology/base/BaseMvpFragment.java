package com.ellafen.universal_vision_technology.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * Fragment counterpart of BaseMvpAct: a Mosby presenter fragment that Fragmentation can load, show
 * and hide. The layout comes from getFragmentLayoutId, views are bound with ButterKnife, then
 * initEvent runs the first time the user sees the fragment (tabs are loaded hidden, so a tab that
 * needs a logged-in user is only set up once it is opened). Child fragments are loaded into this
 * fragment's own FragmentManager.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements ISupportFragment {

    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    private Unbinder unbinder;

    private boolean initialized;

    protected @LayoutRes
    abstract int getFragmentLayoutId();

    protected abstract void initEvent();

    /** Reads the fragment arguments; runs while the view is created, before initEvent. */
    protected void initArguments() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initArguments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        initialized = false;
    }

    /** Called by Fragmentation each time the user comes to see this fragment. */
    @Override
    public void onSupportVisible() {
        if (!initialized) {
            initialized = true;
            initEvent();
        }
    }

    /** Runs the runnable on the main thread after the work queued so far. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }
}
