/*
 * Produces a fixed list of placeholder banner items for the attached view: five when type equals 2
 * and twenty for any other type, each labelled with its index and two dashes. The page argument is
 * ignored, numb is passed to setData unchanged, and nothing is delivered when getView() returns
 * null.
 */
package com.ellafen.universal_vision_technology.ui.frmlist;

import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class FrmlistPersenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    private FrmlistView view;

    public FrmlistPersenter(FrmlistView view){
        this.view = view;
    }
    @Override
    protected void loadData(int type, int page, boolean numb) {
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
        if (getView() != null) {

            getView().setData(lists, numb);

        }
    }
}
