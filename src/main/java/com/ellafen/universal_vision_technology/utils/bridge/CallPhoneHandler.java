/*
 * Takes a phone number from the web page, asks for confirmation in a dialog on the current
 * activity, and on confirm opens the dialer with a tel: URI.
 */
package com.ellafen.universal_vision_technology.utils.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.ui.DialogUtils;

public class CallPhoneHandler implements JsActionHandler {
    @Override
    public void handle(Object data) {
        Activity activity = App.getInstance().getCurrentActivity();
        String tel = (String) data;
        DialogUtils.showConfirmDialog(activity,activity.getString(R.string.is_call,tel+""),"",activity.getString(R.string.cancle),activity.getString(R.string.confirm), (view, item) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the number; the user still has to place the call.
            Uri data1 = Uri.parse("tel:" + tel);
            intent.setData(data1);
            activity.startActivity(intent);
        });
    }
}
