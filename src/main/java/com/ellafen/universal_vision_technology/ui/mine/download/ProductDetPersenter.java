/*
 * Supplies the download detail list from five entries built in memory, with no network call, and
 * hands them to the attached load-more view.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ProductDetBean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetPersenter extends BaseLoadMorePresenter<BaseMvpLCEView<ProductDetBean>>{

    private ProductView view;
    public ProductDetPersenter(ProductView view) {
        super();
        this.view=view;
    }

    @Override
    protected void loadData(final int page, int limit, final boolean pullToRefresh) {
        // Page and limit are not used, so every load, first or later, delivers the same five
        // entries in this order.
        List<ProductDetBean> list=new ArrayList<>();
        // Each entry takes an icon resource, a display title, a file extension, a size label and a
        // trailing "0" or "1" string. Only the fourth entry passes "1".
        ProductDetBean bean=new ProductDetBean(R.mipmap.pdficon,"枪型摄像机快速入门-V1.5",".pdf","12.6M","0");
        ProductDetBean bean1=new ProductDetBean(R.mipmap.txticon,"安防行业简介",".txt","983kb","0");
        ProductDetBean bean2=new ProductDetBean(R.mipmap.jpgicon,"球型网络摄像机",".jpg","1.2M","0");
        ProductDetBean bean3=new ProductDetBean(R.mipmap.xlsicon,"宇视网络摄像头产品表",".xls","123kb","1");
        ProductDetBean bean4=new ProductDetBean(R.mipmap.docicon,"枪型摄像机后期维护教程",".doc","2.6M","0");
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        if (getView() != null) {
            getView().setData(list,pullToRefresh);
        }
    }
}
