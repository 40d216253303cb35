/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.ellafen.universal_vision_technology.bean;

public class BindWechatResultBean {
}
