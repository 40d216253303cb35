/*
 * Marker view contract for a certificate screen; it declares no callbacks.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CertificateView extends MvpView {
}
