/*
 * Marker interface for the home screen's MVP view, adding no members.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HomeView extends MvpView {
}
