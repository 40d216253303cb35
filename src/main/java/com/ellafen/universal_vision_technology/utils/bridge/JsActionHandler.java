package com.ellafen.universal_vision_technology.utils.bridge;

public interface JsActionHandler {
    /**
     * 处理 JS 脚本触发的原生端
     * 权限处理 回调
     * @param data web
     */
    void handle(Object data);

}
