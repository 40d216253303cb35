/*
 * Handles the reply to BindPhoneAct's bind-new-phone request. On the SUCCESS code it saves the
 * screen's user snapshot to the session and closes any AccUpAct screens and the bind screen. On
 * the BIND code it shows a dialog with the server message, whose handler may confirm the binding.
 * Other codes change nothing here.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.enums.CodeEnum;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;

import retrofit2.Call;

class BindCallback extends BaseResponseCallback<DataResponse> {
    final BindPhoneAct bindActivity;
    /**
     * Number sent in the bind request; DialogCallback reuses it when confirming.
     */
    final String phone;

    BindCallback(BindPhoneAct bindPhoneAct, String phone) {
        this.bindActivity = bindPhoneAct;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Call<DataResponse> call, DataResponse response) {
        if (CodeEnum.SUCCESS.getCode().intValue() == (response.code)) {
            MessageToast.showMessage("绑定成功");
            UserSession.getInstance().setUserInfo(bindActivity.userInfo);
            App.getInstance().finishActivitiesOf(AccUpAct.class);
            bindActivity.finish();
        } else if (CodeEnum.BIND.getCode().intValue() == response.code) {
            // The dialog opens on the current activity with the reply's msg as text. The whole
            // reply is passed on so DialogCallback can read its data.
            DialogUtils.showConfirmDialogWithButtons(App.getInstance().getCurrentActivity(), "提示",
                    response.msg,
                    "取消", "确定",
                    new DialogCallback(BindCallback.this, response), true);
        }
    }
}
