/*
 * Supplies ProductDetAct's list from five entries built in memory on every load. pageID and limit
 * are not read, so each call delivers the same list together with the caller's refresh flag.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ProductDetBean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ProductDetBean>> {

    private ProductDetView productView;

    public ProductDetPresenter(ProductDetView productView) {
        this.productView = productView;
    }

    @Override
    protected void loadData(int pageID, int limit, boolean isRefresh) {
        List<ProductDetBean> list = new ArrayList<>();
        // Arguments are icon resource, display name, type suffix, size text and download flag.
        // det4 carries "1" and so is drawn with the completed icon.
        ProductDetBean det1 = new ProductDetBean(R.mipmap.pdficon, "枪型摄像机快速入门-V1.5", ".pdf", "12.6M", "0");
        ProductDetBean det2 = new ProductDetBean(R.mipmap.txticon, "安防行业简介", ".txt", "983kb", "0");
        ProductDetBean det3 = new ProductDetBean(R.mipmap.jpgicon, "球型网络摄像机", ".jpg", "1.2M", "0");
        ProductDetBean det4 = new ProductDetBean(R.mipmap.xlsicon, "示例网络摄像头产品表", ".xls", "123kb", "1");
        ProductDetBean det5 = new ProductDetBean(R.mipmap.docicon, "枪型摄像机后期维护教程", ".doc", "2.6M", "0");

        list.add(det1);
        list.add(det2);
        list.add(det3);
        list.add(det4);
        list.add(det5);
        // getView() is null once the view has detached, and the list is then dropped.
        if (getView() != null) {
            getView().setData(list, isRefresh);
        }
    }
}
