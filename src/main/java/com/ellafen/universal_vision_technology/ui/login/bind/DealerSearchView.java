/*
 * Contract through which the dealer search presenter delivers the dealer list found for a keyword.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 经销商信息
 */

public interface DealerSearchView extends MvpView {
    void showDealers(List<NearbyDealer> dealers);
}
