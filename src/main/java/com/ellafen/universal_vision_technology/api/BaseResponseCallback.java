/*
 * Turns Retrofit results into calls of onSuccess or onHttpError, with toasts and logout along the
 * way. onResponse and non-cancelled onFailure both dismiss the wait dialog first. Successful HTTP
 * replies are then judged by the DataResponse code in the body, while failed replies and transport
 * errors are judged by HTTP status or exception type. Subclasses supply onSuccess and may override
 * onHttpError, which receives the business code, the HTTP status, or 500 for transport failures.
 */
package com.ellafen.universal_vision_technology.api;

import android.text.TextUtils;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.enums.HttpStatusCodeEnum;
import com.ellafen.universal_vision_technology.bean.enums.NetworkStatusCodeEnum;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.receiver.NetworkReceiver;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.kongzue.dialogx.dialogs.WaitDialog;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseResponseCallback<T> implements Callback<T> {

    /**
     * Within this class it gates only the toast for non-5xx HTTP failures; all other toasts show
     * regardless.
     */
    protected boolean showToast = true;

    public BaseResponseCallback() {
    }

    public BaseResponseCallback(boolean showToast) {
        this.showToast = showToast;
    }

    public void onStart() {
    }

    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call ends here, with no dialog dismissal, toast or onHttpError.
        if (call.isCanceled()) return;
        t.printStackTrace();
        hideLoading();
        // ConnectException is a subclass of SocketException, so it must be tested first or connect
        // failures would be reported as timeouts.
        if (t instanceof ConnectException) {
            MessageToast.showMessage("连接失败");
        } else if (t instanceof SocketException || t instanceof SocketTimeoutException) {
            MessageToast.showMessage("请求超时");
        } else if (t instanceof IllegalStateException) {
            MessageToast.showMessage("解析异常");
        }

        // Checked after the type-based toast, so an offline failure can show two messages.
        // onHttpError then always gets 500, whatever the cause.
        if (!NetworkReceiver.isNetworkConnected(App.getInstance().getCurrentActivity())) {
            MessageToast.showMessage("网络连接异常，请检查您的网络");
        }
        onHttpError(500);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Keeps the server's Date header for other code; Headers.get yields null when the header
        // is absent.
        AppConfig.startDate = response.headers().get("date");
        hideLoading();
        if (response.isSuccessful()) {
            T t = response.body();
            // T is assumed to be a DataResponse, so a successful response must carry a non-null
            // body of that type.
            DataResponse dataResponse = (DataResponse) t;
            // BIND and UNBIND codes count as success alongside OK.
            if (dataResponse.code == NetworkStatusCodeEnum.OK.getCode() || dataResponse.code == NetworkStatusCodeEnum.BIND.getCode()
                    || dataResponse.code == NetworkStatusCodeEnum.UNBIND.getCode()) {
                onSuccess(call, t);
            } else {
                // Unauthorized and account-lock codes do not reach onHttpError; only the last
                // branch reports the code.
                if (dataResponse.code == NetworkStatusCodeEnum.UNAUTHORIZED.getCode()) {
                    App.getInstance().logoutToLogin();
                    UserSession.getInstance().clear();
                } else if (dataResponse.code == NetworkStatusCodeEnum.ACCOUNT_LOCK.getCode()) {
                    MessageToast.showMessage(dataResponse.msg);
                } else {
                    MessageToast.showMessage(dataResponse.msg);
                    onHttpError(dataResponse.code);
                }
            }
        } else {
            // HTTP codes below INTERNAL_SERVER_ERROR get a toast before onHttpError; 5xx responses
            // get onHttpError alone.
            if (response.code() < HttpStatusCodeEnum.INTERNAL_SERVER_ERROR.getCode()) {
                String msg = "请求失败,请检查网络";
                try {
                    if (response.code() == HttpStatusCodeEnum.UNAUTHORIZED.getCode()) {
                        MessageToast.showMessage("登录失效");
                        App.getInstance().logoutToLogin();
                        UserSession.getInstance().clear();
                    } else if (response.code() == HttpStatusCodeEnum.NOT_FOUND.getCode()) {
                        MessageToast.showMessage("页面不存在或已被删除");
                    }
                    // Retrofit leaves body() null on unsuccessful responses, so msg usually keeps
                    // its default text. For a 404 with showToast true, two toasts appear before
                    // onHttpError(404).
                    if (response.body() != null) {
                        msg = ((DataResponse) response.body()).msg;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    if (showToast && !TextUtils.isEmpty(msg)) {
                        MessageToast.showMessage(msg);
                    }
                    onHttpError(response.code());
                }
            } else {
                onHttpError(response.code());
            }
        }
    }


    public void onHttpError(int code) {
    }

    public abstract void onSuccess(Call<T> call, T response);
}
