// Plain stand-in for the Alipay SDK's com.alipay.sdk.app.OpenAuthTask (alipaysdk-android 15.8.12 sign-in;
// there is no Alipay app to authorize with). execute() answers OK at once with an auth_code derived from
// the request: the scheme, the app_id and scope of the auth URL, the app's package and the device's
// android id (the same account on every sign-in from one install).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class OpenAuthTask {
    public static final int OK = 9000;

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        Uri url = Uri.parse(params.get("url"));
        String appId = url.getQueryParameter("app_id");
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = scheme + ":" + bizType + ":" + appId + ":" + url.getQueryParameter("scope") + ":"
                + activity.getPackageName() + ":" + androidId;
        Bundle result = new Bundle();
        result.putString("result_code", "SUCCESS");
        result.putString("app_id", appId);
        result.putString("auth_code", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        callback.onResult(OK, "处理成功", result);
    }

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }
}
