/*
 * Marker view for AccountBindPresenter; it declares no methods beyond MvpView.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AccountBindView extends MvpView {

}
