package com.ellafen.universal_vision_technology.i;

import androidx.annotation.m0;

/**
 * 自定义可被观察者Provider
 */
public interface ObservableProvider<E> {
    /**
     * Each implementation supplies one observable emitting elements of type E.
     */
    @m0
    h.a.f1.i_2<E> getObservable();
}
