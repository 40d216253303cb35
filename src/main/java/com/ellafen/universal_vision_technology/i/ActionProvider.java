package com.ellafen.universal_vision_technology.i;

import f.k.a.f.a;

/**
 * Provider whose observable emits values of type a from f.k.a.f.
 */
public interface ActionProvider extends ObservableProvider<a> {
}
