/*
 * Callbacks through which BasicInPresenter delivers server results to the screen: profile data,
 * labels with index-matched display names, the avatar path, bind and code-sent results tagged with
 * their type, and label deletion.
 */
package com.ellafen.universal_vision_technology.ui.mine.basicin;

import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface BasicInView extends MvpView {
    void showBaseInfo(BaseInfoBean baseInfoBean);
    void showUserLabels(List<UserLabelBean> userLabels,List<String> labels);
    void showHeadImage(String url);
    void onBindResult(String type, String msg);
    void onCodeSent(String type, String msg);

    void onLabelDeleted();

}
