/*
 * Handles the dialog BindCallback opens. Only action 1 sends a confirm-binding request; any other
 * action does nothing.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.form.ConfirmBindingForm;
import com.ellafen.universal_vision_technology.ui.DialogUtils;

class DialogCallback implements DialogUtils.DialogActionListener {
    final BindCallback callback;
    final DataResponse response;

    DialogCallback(BindCallback bindCallback, DataResponse response) {
        this.callback = bindCallback;
        this.response = response;
    }

    @Override
    public void onAction(int action) {
        if (action == 1) {
            // The request combines BindCallback's number, the string form of the bind reply's data
            // and the bind screen's token; its reply goes to ConfirmCallback.
            ApiClient.getApi().confirmBinding( new ConfirmBindingForm( callback.phone, response.data.toString(), callback.bindActivity.userInfo.token)).enqueue(new ConfirmCallback(DialogCallback.this));
        }
    }
}
