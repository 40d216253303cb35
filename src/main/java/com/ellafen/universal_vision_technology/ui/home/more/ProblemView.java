/*
 * Empty MVP view contract that adds no callbacks beyond MvpView.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProblemView extends MvpView {
}
