/*
 * Asks the server whether an update exists for this Android app and hands any returned VersionBean
 * to the caller's listener.
 */
package com.ellafen.universal_vision_technology.utils;

import android.app.Activity;

import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.VersionBean;

import java.util.HashMap;

import retrofit2.Call;

public class VersionUtils {
    /**
     * 检测版本更新
     *
     * @param mContext
     */
    public static void checkVersion(Activity mContext, VersionInter versionInter) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appType", "Android");//应用类型
        // The version sent is the literal string written here, not a value read from the installed
        // package at run time.
        map.put("versionNumber", "2.2.32");//应用版本号
        Api.getInstanceNullService().checkUpdate(map).enqueue(new BaseCallback<DataResponse<VersionBean>>() {
            @Override
            public void onResponse(Call<DataResponse<VersionBean>> call, DataResponse<VersionBean> response) {
                VersionBean data = response.data;
                // If either the data or the listener is null there is no callback, so the caller
                // hears nothing when no update data comes back.
                if (data != null&& versionInter!=null) {
                    versionInter.update(data);
                }
            }
        });
    }
    public interface VersionInter{
        void update(VersionBean versionBean);
    }
}
