/*
 * Contract that lets the presenter push a fetched list of review entries to the screen.
 */
package com.ellafen.universal_vision_technology.ui.mine.review;

import com.ellafen.universal_vision_technology.bean.ReViewBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ReViewView extends MvpView {

    public void showReviews(List<ReViewBean> reviews);
}
