package com.ellafen.universal_vision_technology.rx;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Provider whose observable emits FragmentEvent values.
 */
public interface EventProvider extends ObservableProvider<FragmentEvent> {
}
