/*
 * Wraps four account calls to the server: binding a phone number, binding an email, and sending an
 * email or SMS verification code. Each method puts its arguments into a string map keyed by the
 * server's field names and queues an asynchronous call through ApiClient. Only onSuccess is
 * overridden, so any other outcome is left to BaseResponseCallback. The two code-sending methods
 * are throttled by AppUtils.isClickAllowed and start a countdown on the given TextView once the
 * server accepts. The bind methods move away from the current screen.
 */
package com.ellafen.universal_vision_technology.ui.accountmang;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.CommonUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AccountBindPresenter extends LifePresenter<AccountBindView> {

    /**
     * On success it opens BindPhoneAct with type "phonenum", then finishes the activity App
     * reports as current rather than the activity passed in.
     */
    public void bindPhone(final Activity activity, String code, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", number);
        map.put("code", code);
        ApiClient.getApi().bindPhone(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        activity.startActivity(new Intent(activity, BindPhoneAct.class).putExtra("type", "phonenum"));
                        App.getInstance().getCurrentActivity().finish();
                    }
                });

    }


    /**
     * Sends email, code and password together; on success it shows the server's msg text and
     * closes the calling activity.
     */
    public void bindEmail(final Activity activity, String email, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        map.put("password", pwd);
        ApiClient.getApi().bindEmail(map)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        MessageToast.showMessage(response.msg);
                        activity.finish();
                    }
                });

    }

    /**
     * When AppUtils.isClickAllowed(500) returns false the method does nothing, so repeated taps do
     * not queue a second request.
     */
    public void sendEmailCode(final TextView textView, String email) {
        if (AppUtils.isClickAllowed(500)) {
            Map<String, String> map = new HashMap<>();
            map.put("email", email);
            ApiClient.getApi().updateEmailSendCode(map)
                    .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                        @Override
                        public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                            // The countdown starts only inside onSuccess, so a request that does
                            // not succeed leaves the TextView untouched.
                            CommonUtils.startCountdown(App.getInstance(), textView);
                        }
                    });

        }
    }

    /**
     * Same flow as sendEmailCode but for SMS, and it also shows a fixed confirmation toast before
     * the countdown starts.
     */
    public void sendSmsCode(final TextView textView, String mobile) {
        if (AppUtils.isClickAllowed(500)) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            ApiClient.getApi().sendSmsCode(map)
                    .enqueue(new BaseResponseCallback<DataResponse<String>>() {

                        @Override
                        public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                            MessageToast.showMessage("验证码发送成功");
                            CommonUtils.startCountdown(App.getInstance(), textView);
                        }
                    });

        }
    }


}
