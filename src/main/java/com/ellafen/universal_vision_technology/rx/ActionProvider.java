package com.ellafen.universal_vision_technology.rx;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Provider whose observable emits ActivityEvent values.
 */
public interface ActionProvider extends ObservableProvider<ActivityEvent> {
}
