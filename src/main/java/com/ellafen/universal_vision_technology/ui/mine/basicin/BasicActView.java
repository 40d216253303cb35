/*
 * Declares the callbacks BasicActPresenter uses to return results: unbind and rebind messages
 * keyed by type, label beans with their display names, a label-update notice, basic info, and a
 * new avatar path.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BasicActView extends MvpView {
    void unBundlingAccount(String type, String s);

    void againBoundThirdPart(String type, String s);

    void getUserLabelList(List<UserLabelBean> data, List<String> strings);

    void updateUserLabel();

    void LoginUserInfoData(BaseInfoBean data);

    void uploadHeadData(String s);
}
