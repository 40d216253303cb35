/*
 * Marker view contract with no methods beyond MvpView.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProductView extends MvpView {
}
