/*
 * Gives a list screen BannerBean items built locally rather than fetched, and pushes them into the
 * view attached to the presenter.
 */
package com.ellafen.universal_vision_technology.ui.actlist;

import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class ListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<BannerBean>> {
    private ListView view;

    public ListPresenter(ListView view) {
         this.view = view;
     }
 
     @Override
     protected void loadData(int page, int limit, boolean pullToRefresh) {
         List<BannerBean> datas = new ArrayList<>();
         // Page 2 yields 5 items and every other page yields 20; the limit argument is not
         // consulted. Labels restart on each page, so page 2 gives "0--" through "4--".
         if (page == 2) {
             for (int i = 0; i < 5; i++) {
                 datas.add(new BannerBean(i + "--"));
             }
         } else {
             for (int i = 0; i < 20; i++) {
                 datas.add(new BannerBean(i + "--"));
             }
         }
         // getView() is the view attached through the presenter base, not the view field stored by
         // the constructor; when no view is attached the data is dropped.
         if (getView() != null) {
             getView().setData(datas, pullToRefresh );		//设置数据
         }
     }
}
