// Plain stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMCallback (result of an IM call;
// the served SDK is native, arm only).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
