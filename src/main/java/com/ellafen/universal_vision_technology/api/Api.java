package com.ellafen.universal_vision_technology.api;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Client of ApiService (the older service interface), as ApiClient is of VisionApiService: the same
 * OkHttp/Gson/sign set-up and base URL (ApiClient.buildRetrofit).
 */
public class Api {

    private static class SingletonHolder {
        private static final ApiService service = ApiClient.buildRetrofit().create(ApiService.class);
    }

    /**
     * 获取服务接口（不显示加载框）
     */
    public static ApiService getInstanceNullService() {
        return SingletonHolder.service;
    }

    /**
     * 获取服务接口并显示加载框（BaseCallback.onComplete 关闭它）
     */
    public static ApiService getInstanceService() {
        WaitDialog.getInstance().show();
        return SingletonHolder.service;
    }
}
