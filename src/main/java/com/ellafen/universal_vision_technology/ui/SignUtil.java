/*
 * Builds request signatures from a parameter map, so any sign entry already in the map is left out
 * of its own input.
 */
package com.ellafen.universal_vision_technology.ui;

import com.ellafen.universal_vision_technology.utils.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：除 sign 以外非空的参数按键名排序拼成 key=value&key=value，取 MD5（32 位大写）。
 * ApiClient / ApiClient2 在加上 timestamp 之后、放入 sign 之前调用。
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String sign(Map<String, Object> params) {
        StringBuilder content = new StringBuilder();
        // TreeMap sorts the keys, so the result does not depend on the input map's order; e.g.
        // {b=2, a=1, c=""} gives "a=1&b=2" before hashing.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || String.valueOf(value).isEmpty()) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(value);
        }
        return MD5Utils.md5(content.toString());
    }

    /**
     * Overload for raw maps; its keys are assumed to be Strings.
     */
    @SuppressWarnings("unchecked")
    public static String getSign(Map params) {
        return sign((Map<String, Object>) params);
    }
}
