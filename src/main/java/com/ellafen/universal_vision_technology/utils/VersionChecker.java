/*
 * Asks the server whether a newer Android version exists and hands any version data back through
 * VersionCallback.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.VersionBean;

import java.util.HashMap;

import retrofit2.Call;

public class VersionChecker {
    // 定义回调接口
    public interface VersionCallback {
        void onVersionReceived(VersionBean versionBean);
    }

    public static void checkVersion(Activity activity, VersionCallback callback) {
        HashMap<String,String> map = new HashMap<>();
        // Sends the platform name and a fixed version number as request parameters.
        map.put("appType", "Android");
        map.put("versionNumber", "2.2.45");
        ApiClient.getApi().checkVersion(map).enqueue(new BaseResponseCallback<DataResponse<VersionBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<VersionBean>> call, DataResponse<VersionBean> response) {
                VersionBean data = response.data;
                // The callback fires only when the response carries data and a callback was given;
                // otherwise nothing is reported.
                if (data != null && callback != null){
                    callback.onVersionReceived(data);
                }
            }
        });
    }
}
