/*
 * Variant of BaseCallback that checks raw numeric codes: only body code 200 reaches the subclass,
 * and 401 logs out. Any other body code shows a toast and fails, including BIND, UNBIND and
 * account-lock codes. For HTTP statuses below 500 it shows the raw error-body text as a toast; for
 * 500 and above it shows no toast. Its onFailure(int) calls onResponse(null, null). As a result,
 * every failure that reaches onFailure(int) also reaches the subclass, including transport errors
 * through the inherited onFailure(500). Subclasses must therefore accept a null call and a null
 * body.
 */
package com.ellafen.universal_vision_technology.api;

import android.text.TextUtils;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.constants.Constants;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseListCallBack<T>  extends BaseCallback<T> {
    public BaseListCallBack() {
    }

    public BaseListCallBack(boolean isShowMsg) {
        super(isShowMsg);
    }

    public void onResponse(Call<T> call, Response<T> rp) {
        Constants.sServerDate = rp.headers().getDate("date");

        onComplete();
        if (rp.isSuccessful()) {
            DataResponse mBasic = (DataResponse) rp.body();
            if (mBasic.code == 200) {
                onResponse(call, rp.body());
            } else if (mBasic.code == 401) {
                App.getInstance().logoutToLogin();
                UserUtils.getInstance().clearUser();
            } else {
                ToastUtils.showShort(mBasic.msg);
                onFailure(-1);
            }
        } else if (rp.code() < 500) {
            String res = "请求失败,请检查网络";
            try {
                if (rp.code() == 401) {
                    ToastUtils.showShort("登录失效");
                    App.getInstance().logoutToLogin();
                    UserUtils.getInstance().clearUser();
                } else if (rp.code() == 404) {
                    ToastUtils.showShort("页面不存在或已被删除");
                }

                // string() reads and consumes the error body. The raw text, such as a whole JSON
                // error document, replaces the default message. An IOException keeps the default
                // message.
                String responseBodyString = rp.errorBody().string();

                res = responseBodyString;
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                if (isShowMsg && !TextUtils.isEmpty(res)) {
                    ToastUtils.showInfo(res);
                }
                onFailure(rp.code());
            }
        } else {
            onFailure(rp.code());
        }
    }

    @Override
    public void onFailure(int errCode) {
        // The cast is unchecked and only compiles because the value is null. Subclasses see
        // failures as a null result.
        onResponse(null, (T) null);
    }

}
