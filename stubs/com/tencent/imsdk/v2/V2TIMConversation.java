// Plain stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversation (the served SDK is
// native, arm only): the conversation type constants the app uses.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
