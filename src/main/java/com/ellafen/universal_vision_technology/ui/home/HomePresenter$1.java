package com.ellafen.universal_vision_technology.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.ui.DialogUtil;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;

import retrofit2.Call;

/**
 * Handles the user info reply for the electronic signing entry and picks between the signing page
 * and a dialog.
 */
class HomePresenter$1 extends BaseCallback<DataResponse<MinBean>> {

    final HomePresenter presenter;
    final Activity activity;

    HomePresenter$1(HomePresenter presenter, Activity activity){
        super();
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
        // AUTHSUCCESS opens the signing page directly and ends here.
        String authStatus = response.data.authStatus;
        if("AUTHSUCCESS".equals(authStatus)){
            WebsAct.start5(activity,"https://partner.example/apph5/#/subPackageE/onlineSigning/index");
            return;
        }
        // TOAUDIT and CHECKED show the pending-approval message with buttonType false. Any other
        // status gets the not-registered prompt.
        boolean isReview = "TOAUDIT".equals(authStatus)||"CHECKED".equals(authStatus);
        String url = "您暂未注册示例合作伙伴，是否前往注册？";
        boolean buttonType =true;
        if(isReview){
            url = "您提交的合作伙伴注册尚在审批中，请审批通过再进行签约";
            buttonType = false;
        }
        DialogUtil.showAuthDialog(activity,url,buttonType,status -> {
            // Only dialog status 1 with UNSUBMIT or REJECT opens identity registration. Every
            // other result does nothing further.
            if(status==1&&("UNSUBMIT".equals(authStatus)||"REJECT".equals(authStatus))){
                activity.startActivity(new Intent(activity, IdentifyHomeAct.class));
            }
        },true);
    }
}
