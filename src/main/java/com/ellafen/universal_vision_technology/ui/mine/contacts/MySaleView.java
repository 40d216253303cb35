/*
 * Callback that MySalePresenter calls when page one returns no rows.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MySaleView extends MvpView{
    void saleEmptyData();
}
