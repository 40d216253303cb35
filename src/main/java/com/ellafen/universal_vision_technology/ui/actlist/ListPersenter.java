/*
 * Builds a fixed list of placeholder banner items for the attached view: five items when type is 2
 * and twenty for any other type, each labelled with its index followed by two dashes, such as
 * "0--". The page argument is not read.
 */
package com.ellafen.universal_vision_technology.ui.actlist;

import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class ListPersenter extends BaseLoadMorePresenter<BaseMvpLCEView<BannerBean>> {

    private ListView view;

    public ListPersenter(ListView view){
        this.view = view;
    }

    @Override
    protected void loadData(int type, int page, final boolean numb) {
        List<BannerBean> lists = new ArrayList<>();
        if (type == 2) {

            for (int i = 0; i < 5; i++) {
                lists.add(new BannerBean(i + "--"));
            }
        }else {
            for (int i = 0; i < 20; i++) {
                lists.add(new BannerBean(i + "--"));
            }
        }
        // When getView() returns null the built list is dropped and nothing is delivered;
        // otherwise numb is passed to setData unchanged.
        if (getView() != null) {

            getView().setData(lists, numb);

        }
     
    }

}
