/*
 * Presenter that answers each page request with generated BannerBean entries labeled "0--", "1--"
 * and so on, and pushes them to the attached view. Page 2 yields 5 entries and every other page
 * yields 20.
 */
package com.ellafen.universal_vision_technology.ui.frmlist;

import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class FrmlistPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    private FrmlistView frmView;

    public FrmlistPresenter(FrmlistView frmView) {
        this.frmView = frmView;
    }

    @Override
    protected void loadData(int pageIndex, final int pageSize, final boolean pullToRefresh) {
        List<BannerBean> data = new ArrayList<>();
        if(pageIndex==2){
            for (int i = 0; i < 5; i++) {
                data.add(new BannerBean(i + "--"));
            }
        }else{
            for (int i = 0; i < 20; i++) {
                data.add(new BannerBean(i + "--"));
            }
        }



        // The view may have been detached by the time the list is built, so delivery is skipped
        // when getView() returns null.
        if (getView() != null) {
            getView().setData(data, pullToRefresh);
        }
    }
}
