package com.ellafen.universal_vision_technology.i;

import f.k.a.f.c;

/**
 * Provider whose observable emits values of type c from f.k.a.f.
 */
public interface EventProvider extends ObservableProvider<c> {
}
