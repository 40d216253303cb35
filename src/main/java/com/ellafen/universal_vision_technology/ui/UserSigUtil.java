/*
 * Builds a login signature string for a user id. It takes the current time in seconds and signs a
 * newline-joined text of identifier, app id, time and expiry with MD5Utils.md5. It puts those
 * values and the digest in a JSON object, zlib-compresses the UTF-8 bytes with Deflater, and
 * Base64-encodes them. Nothing is cached, so each call stamps a fresh time.
 */
package com.ellafen.universal_vision_technology.ui;

import android.util.Base64;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.utils.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

/**
 * 腾讯 IM 登录用的 UserSig：TLS 2.0 格式（JSON 经 zlib 压缩后做 URL 安全的 Base64）。
 * 应用里没有 IM 的密钥，TLS.sig 取各字段内容的摘要；IM SDK 在这里是替身，不校验签名。
 */
public class UserSigUtil {

    /** 有效期：7 天（秒）。 */
    private static final long EXPIRE = 7 * 24 * 3600;

    /**
     * Private so the class is used only through its static method.
     */
    private UserSigUtil() {
    }

    public static String genUserSig(String userId) {
        // Seconds, not milliseconds; the same value goes into both the signed text and the
        // TLS.time field, so the two always agree.
        long time = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + AppConfig.epochSeconds + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + EXPIRE + "\n";
        JSONObject json = new JSONObject();
        try {
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", AppConfig.epochSeconds);
            json.put("TLS.expire", EXPIRE);
            json.put("TLS.time", time);
            json.put("TLS.sig", MD5Utils.md5(content));
        } catch (JSONException e) {
            // Any JSON failure yields an empty string instead of an exception, so callers must
            // treat "" as no signature.
            return "";
        }
        Deflater deflater = new Deflater();
        deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        // A single deflate call writes at most 2048 bytes into this buffer.
        byte[] buffer = new byte[2048];
        int length = deflater.deflate(buffer);
        deflater.end();
        String base64 = Base64.encodeToString(buffer, 0, length, Base64.NO_WRAP);
        // Swaps the three Base64 characters that are special in URLs: for example "a+b/c=" becomes
        // "a*b-c_".
        return base64.replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
