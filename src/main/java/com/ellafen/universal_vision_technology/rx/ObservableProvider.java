/*
 * Supplies a non-null Subject emitting E; subinterfaces fix E to lifecycle events.
 */
package com.ellafen.universal_vision_technology.rx;

import androidx.annotation.NonNull;

/**
 * 自定义可被观察者Provider
 */
public interface ObservableProvider<E> {
    @NonNull
    io.reactivex.subjects.Subject<E> getObservable();
}
