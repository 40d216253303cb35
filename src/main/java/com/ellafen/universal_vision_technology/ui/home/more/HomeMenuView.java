package com.ellafen.universal_vision_technology.ui.home.more;

import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.hannesdorfmann.mosby.mvp.g_2;

import java.util.List;

public interface HomeMenuView extends g_2 {
    void showTypes(List<HomeTypeBean> types);

    void showTags(List<HomeTypeBean> types);
}
