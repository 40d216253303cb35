/*
 * Empty Mosby MvpView type that ProductDetAct implements and ProductDetPresenter takes in its
 * constructor.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProductDetView extends MvpView {

}
