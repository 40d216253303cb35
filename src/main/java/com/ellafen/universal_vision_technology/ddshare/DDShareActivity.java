package com.ellafen.universal_vision_technology.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 钉钉分享回调 Activity
 */
public class DDShareActivity extends DingCallBack {

}
