/*
 * View contract for adding a product line. It receives a key/value name list, and a list of dealer
 * categories to show in a dialog.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.ellafen.universal_vision_technology.bean.KVBean;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface AddProductLineView extends MvpView{
    public void setData(List<KVBean> namelist);
    public void showDialog(List<DealerCategoryVo> list);
}
