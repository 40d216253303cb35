/*
 * MVP view contract that the presenter calls back with the user's functions, wrapped as one
 * category, and with the full category catalog.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface MoreFunctionView extends MvpView {
    void getUserListData(List<HomeTypeBean> list);
    void entranceCategory(List<HomeTypeBean> list);

}
