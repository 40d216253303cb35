/*
 * Contract through which MapConfigPresenter delivers the dealer list found for a search keyword.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 接收经销商搜索结果
 */

public interface MapConfigView extends MvpView {
    void showDealers(List<NearbyDealer> dealers);
}
