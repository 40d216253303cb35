/*
 * A scan request taken from a web page: the scan type plus a free-form map of extra parameters,
 * readable through getters.
 */
package com.ellafen.universal_vision_technology.bean.form;

import java.util.Map;

/**
 * H5 扫码请求：扫码类型与附加参数
 */
public class ScanForm {
    private String type;
    private Map<String, Object> params;

    public String getType() {
        return type;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
