// Plain stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager (the served imsdk AAR is
// native, arm only; the IM service is not rebuilt). Log in and log out complete at once with onSuccess.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
