/*
 * Contract for a screen that shows a list of key/value beans and, separately, a list of dealer
 * categories.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.ellafen.universal_vision_technology.bean.KVBean;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CertificateKvView extends MvpView {
    void showKvList(List<KVBean> data);
    void showDealerCategories(List<DealerCategoryVo> data);

}
