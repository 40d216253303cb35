/*
 * Adapts Retrofit's Callback so that subclasses implement only onResponse(Call, T), which receives
 * replies the server marked as successful. The framework onResponse stores the response's Date
 * header and calls onComplete to dismiss the wait dialog. It then sorts the reply by HTTP status
 * and by the code inside the DataResponse body: logging out, showing a toast or passing a code to
 * onFailure(int). onFailure(Call, Throwable) handles transport errors by showing toasts and then
 * calling onFailure(500). onFailure(int), onComplete and LockedAccount are overridable hooks with
 * default bodies.
 */
package com.ellafen.universal_vision_technology.api;

import android.text.TextUtils;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.enums.HttpStatusCodeEnum;
import com.ellafen.universal_vision_technology.bean.enums.StatusCodeEnum;
import com.ellafen.universal_vision_technology.constants.Constants;
import com.ellafen.universal_vision_technology.receiver.NetworkReceiver;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.google.gson.JsonSyntaxException;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    /**
     * Gates only the toast for non-2xx responses; body-code toasts and transport-error toasts
     * ignore it.
     */
    protected boolean isShowMsg = true;

    public BaseCallback() {}

    public BaseCallback(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;
    }

    /**
     * Called only when the HTTP status is 2xx and the body code is OK, BIND or UNBIND. The cast at
     * the top of the other onResponse requires T to be a DataResponse.
     */
    public abstract void onResponse(Call<T> call, T t);

    @Override
    public void onResponse(Call<T> call, Response<T> rp) {

        // Overwritten on every response, including error responses; OkHttp returns null when the
        // header is missing or unparsable.
        Constants.sServerDate = rp.headers().getDate("date");

        // Runs before dispatch, so the dialog is gone before any toast or subclass callback.
        onComplete();
        if (rp.isSuccessful()) {
            DataResponse mBasic = (DataResponse) rp.body();
            if (mBasic.code == StatusCodeEnum.OK.getCode() || mBasic.code == StatusCodeEnum.BIND.getCode() || mBasic.code == StatusCodeEnum.UNBIND.getCode()) {
                onResponse(call, rp.body());
            } else if (mBasic.code == StatusCodeEnum.UNAUTHORIZED.getCode()) {
                App.getInstance().logoutToLogin();
                UserUtils.getInstance().clearUser();
            } else if (mBasic.code == StatusCodeEnum.ACCOUNT_LOCK.getCode()) {
                ToastUtils.showToast(mBasic.msg);
            } else {
                ToastUtils.showToast(mBasic.msg);
                // -1 marks a business error, apart from the HTTP statuses passed below and the 500
                // used for transport errors.
                onFailure(-1);
            }
        } else {
            // Kept as the toast text when there is no parsed error body.
            String res = "请求失败,请检查网络";
            try {
                if (rp.code() == HttpStatusCodeEnum.UNAUTHORIZED.getCode()) {
                    ToastUtils.showToast("登录失效");
                    App.getInstance().logoutToLogin();
                    UserUtils.getInstance().clearUser();
                } else if (rp.code() == HttpStatusCodeEnum.NOT_FOUND.getCode()) {
                    ToastUtils.showToast("页面不存在或已被删除");
                }
                DataResponse mErrorResponse = (DataResponse) rp.body();
                // unsuccessful responses usually carry no parsed body
                if (mErrorResponse != null) {
                    res = mErrorResponse.msg;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                // The finally block always reports the failure. A 401 therefore shows this toast
                // after the login-expired toast.
                if (isShowMsg && !TextUtils.isEmpty(res)) {
                    ToastUtils.showToast(res);
                }
                onFailure(rp.code());
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // Cancelled calls end here without onComplete or onFailure(int), so this callback leaves
        // the dialog open.
        if (call.isCanceled()) {
            return;
        }

        t.printStackTrace();
        onComplete();
        // ConnectException extends SocketException, so it has to be tested first to get its own
        // message.
        if (t instanceof ConnectException) {
            ToastUtils.showToast("连接失败");
        } else if (t instanceof SocketException || t instanceof SocketTimeoutException) {
            ToastUtils.showToast("请求超时");
        } else if (t instanceof IllegalStateException) {
            ToastUtils.showToast("解析异常");
        }

        // This toast can appear in addition to the exception-specific toast above.
        if(!NetworkReceiver.isNetworkAvalible(App.getInstance().getCurrentActivity())){
            ToastUtils.showToast("网络连接异常，请检查您的网络");
        }

        // Every transport error reports 500. Subclasses cannot tell it apart from an HTTP 500
        // passed in by onResponse.
        onFailure(500);
    }
    public void onFailure(int errCode) {
    }

    public void onComplete() {
        WaitDialog.getInstance().doDismiss();
    }

    public void LockedAccount() {
    }
}
