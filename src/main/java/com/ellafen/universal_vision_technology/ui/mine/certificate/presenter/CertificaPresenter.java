/*
 * An empty presenter for CertificaView; all of its behaviour comes from LifePresenter.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificaView;

public class CertificaPresenter extends LifePresenter<CertificaView> {

}
