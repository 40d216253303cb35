// Plain stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMSDKConfig (SDK settings; the served
// SDK is native, arm only). The app only creates the default one.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
