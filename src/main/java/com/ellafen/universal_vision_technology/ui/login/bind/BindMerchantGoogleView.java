/*
 * Declares the single callback a view must implement to receive the nearby-dealer results of a
 * keyword search.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BindMerchantGoogleView extends MvpView {
    void listNearbyDealer(List<NearbyDealer> results);
}
