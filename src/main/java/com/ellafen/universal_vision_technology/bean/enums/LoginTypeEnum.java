/*
 * Names the four ways a user may sign in; the constants carry no data.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum LoginTypeEnum {
    ACCOUNT,
    MOBILE,
    WECHAT,
    ALIPAY
}
