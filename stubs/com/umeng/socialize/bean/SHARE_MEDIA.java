// Plain stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (share/sign-in SDK, not served):
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    DINGTALK,
    QQ,
    SINA
}
