/*
 * Marker view contract for the feedback presenter, adding no methods to MvpView.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProblemFeedbackView extends MvpView {

}
