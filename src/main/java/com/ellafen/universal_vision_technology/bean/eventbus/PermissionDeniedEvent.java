package com.ellafen.universal_vision_technology.bean.eventbus;

/**
 * 权限被拒绝
 */
public class PermissionDeniedEvent {
}
