/*
 * Completes the flow after the dialog's confirm request, doing what BindCallback's success branch
 * does while reading no field of the reply. It reaches the bind screen through DialogCallback and
 * BindCallback. There it saves that screen's user snapshot to the session and closes AccUpAct
 * screens and the bind screen.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;

import retrofit2.Call;

class ConfirmCallback extends BaseResponseCallback<DataResponse> {
    final DialogCallback dialogCallback;

    ConfirmCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onSuccess(Call<DataResponse> call, DataResponse response) {
        MessageToast.showMessage("绑定成功");
        UserSession.getInstance().setUserInfo(dialogCallback.callback.bindActivity.userInfo);
        App.getInstance().finishActivitiesOf(AccUpAct.class);
        dialogCallback.callback.bindActivity.finish();

    }
}
