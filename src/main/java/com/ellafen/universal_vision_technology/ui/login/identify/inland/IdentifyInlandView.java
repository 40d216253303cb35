/*
 * Defines the callbacks a presenter uses to read the registration type and to push loaded dealer
 * categories, offices, cities and areas into the screen. Two of the methods also take an id string
 * alongside their list.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import com.ellafen.universal_vision_technology.bean.AreaBean;
import com.ellafen.universal_vision_technology.bean.CityBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IdentifyInlandView extends MvpView {
    String getRegType();

    void showDealerCategories(List<DealerCategoryBean> data, String id);

    void showOffices(List<OfficeBean> offices);

    void showCities(List<CityBean> data);

    void showAreas(List<AreaBean> areasBeanList);

    void showOfficesForArea(List<OfficeBean> list, String id);


}
