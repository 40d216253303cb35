/*
 * Declares the callbacks a Mosby MVP view implements to receive loaded data: province and city
 * lists, district lists, dealer categories with a category name, and two kinds of office lists. It
 * also lets the presenter read a needIdCard value back from the view.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import com.ellafen.universal_vision_technology.bean.AreaBean;
import com.ellafen.universal_vision_technology.bean.CityBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface InputIdentifyView extends MvpView {
    /**
     * 获取省份城市信息
     */
    void getRegionList(List<CityBean> regionBeanList);

    /**
     * 获取行政区信息
     */
    void getAreaList(List<AreaBean> areaBeanList);

    /**
     * 获取经销商品类列表
     */
    void getDealerCategoryList(List<DealerCategoryBean> dealerCategoryBeanList, String categoryName);

    void getDealerAccountsAgency(List<OfficeBean> officeBeanList);

    /**
     * Receives an office list together with a needIdCard string, which is passed alongside the
     * list.
     */
    void getDealerDictInfo(List<OfficeBean> officeBeanList, String needIdCard);

    /**
     * Lets the caller read the view's needIdCard value as a String.
     */
    String getNeedIdCard();
}
