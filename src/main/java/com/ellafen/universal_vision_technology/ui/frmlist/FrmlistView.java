/*
 * Marker view type for the list screen; it adds no methods to MvpView.
 */
package com.ellafen.universal_vision_technology.ui.frmlist;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FrmlistView extends MvpView {
}
