/*
 * Lets StaffAauPresenter hand the loaded role dictionary to the add/edit staff screen.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface StaffAauView extends MvpView {


    void setRoles(List<DictVo> data);
}
