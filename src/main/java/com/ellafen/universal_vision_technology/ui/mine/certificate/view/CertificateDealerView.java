/*
 * Contract for a screen that receives a HomeDealer together with a string key to display.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CertificateDealerView extends MvpView {
    void showHomeDealer(String key, HomeDealer dealer);
}
