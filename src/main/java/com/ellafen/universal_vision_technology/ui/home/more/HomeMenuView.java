/*
 * Contract the menu presenter drives: showTypes gets the category list, and showTags the single
 * category wrapping the loaded tags.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface HomeMenuView extends MvpView {
    void showTypes(List<HomeTypeBean> types);

    void showTags(List<HomeTypeBean> types);
}
