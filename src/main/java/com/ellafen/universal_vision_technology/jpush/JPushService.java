package com.ellafen.universal_vision_technology.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送
 */
public class JPushService extends JCommonService {
}
