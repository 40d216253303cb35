/*
 * Package-private fields for a head image, nickname, open id and union id.
 */
package com.ellafen.universal_vision_technology.bean;

public class WechatUserInfoBean {

    String headImg;
    String nickName;
    String openId;
    String unionId;
}
