/*
 * View contract through which the presenter delivers one HomeDealer via getInfo.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AuthInfoView extends MvpView{
    void getInfo(HomeDealer dealer);
}
