/*
 * Base Activity on the Mosby MVP stack that installs a bare MvpBasePresenter and empty status-bar
 * and event hooks. Its helpers read the launching intent's extras, falling back to null or the
 * caller's default when there is no extras bundle, and hide the soft keyboard through a view's
 * window token.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.ellafen.universal_vision_technology.ui.mine.review.ReViewView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * des：公用的Activity
 */

public abstract class BaseAct<T,R extends LifePresenter<ReViewView>> extends BaseMvpAct {

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new com.hannesdorfmann.mosby.mvp.MvpBasePresenter();
    }


    @Override
    protected void setStatueBar(){
    }

    @Override
    protected void initEvent() {
    }

    /**
     * @apiNote 获取泛型参数
     */
    protected T getSerializableExtra(String key) {
        Bundle bundle = getIntent().getExtras();
        T data;
        if (bundle != null) {
            // Unchecked cast: a stored value of another type fails only where the caller uses it
            // as T.
            data = (T) bundle.getSerializable(key);
        } else {
            data = null;
        }
        return data;
    }

    protected String getStringExtra(String key, String def) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString(key, def);
        }
        return def;
    }

    public void hideSoftInputFromWindow(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


}
