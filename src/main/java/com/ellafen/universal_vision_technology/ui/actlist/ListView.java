/*
 * Marker view contract for the list screen that adds nothing to MvpView.
 */
package com.ellafen.universal_vision_technology.ui.actlist;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ListView extends MvpView  {
}
