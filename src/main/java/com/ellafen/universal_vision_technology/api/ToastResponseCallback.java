/*
 * Variant of BaseResponseCallback that reports every error as onSuccess(null, null), so one method
 * handles both outcomes. onResponse is replaced: business codes are compared with literal 200 and
 * 401, and failed HTTP replies show the raw error body text. onFailure is inherited, and its
 * onHttpError(500) also lands in onSuccess with nulls.
 */
package com.ellafen.universal_vision_technology.api;

import android.text.TextUtils;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.utils.UserSession;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ToastResponseCallback<T> extends BaseResponseCallback<T> {
    public ToastResponseCallback() {
    }

    public ToastResponseCallback(boolean showToast) {
        super(showToast);
    }

    @Override
    public void onHttpError(int statusCode) {
        // A subclass's onSuccess must accept a null call and a null response, which mark any
        // failure.
        onSuccess(null, null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        AppConfig.startDate = response.headers().get("date");
        hideLoading();
        if (response.isSuccessful()) {
            T t = response.body();
            DataResponse dataResponse = (DataResponse) t;
            // Only 200 counts as success here. Codes the base class also accepts, such as BIND and
            // UNBIND, fall to the default branch unless they equal 200.
            switch (dataResponse.code) {
                case 200:
                    onSuccess(call, t);
                    break;
                case 401:
                    App.getInstance().logoutToLogin();
                    UserSession.getInstance().clear();
                    break;
                default:
                    ToastUtils.showLong(dataResponse.msg);
                    // The -1 is ignored by this class's onHttpError, which passes straight to
                    // onSuccess(null, null).
                    onHttpError(-1);
                    break;
            }
        } else {
            if (response.code() < 500) {
                String msg = "请求失败,请检查网络";
                try {
                    if (response.code() == 401) {
                        ToastUtils.showLong("登录失效");
                        App.getInstance().logoutToLogin();
                        UserSession.getInstance().clear();
                    } else if (response.code() == 404) {
                        ToastUtils.showLong("页面不存在或已被删除");
                    }
                    // The error body is read as plain text and shown whole; reading it consumes
                    // the stream, and a read failure keeps the default message.
                    msg = response.errorBody().string();
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    if (showToast && !TextUtils.isEmpty(msg)) {
                        ToastUtils.showInfo(msg);
                    }
                    onHttpError(response.code());
                }
            } else {
                onHttpError(response.code());
            }
        }
    }

}
