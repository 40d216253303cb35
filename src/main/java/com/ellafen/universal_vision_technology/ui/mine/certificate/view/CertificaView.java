/*
 * Marker view contract that adds no methods to MvpView.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CertificaView  extends MvpView{
}
