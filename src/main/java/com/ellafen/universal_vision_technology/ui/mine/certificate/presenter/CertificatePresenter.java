package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateView;

/**
 * @desc CertificatePresenter
 */
public class CertificatePresenter extends LifePresenter<CertificateView> {

}
