/*
 * Builds one Retrofit upload client and signs outgoing requests before they are sent. The private
 * constructor wires an OkHttp client whose first interceptor, HeaderInterceptor, rewrites each
 * request, and whose logging interceptor then records it. getService and getServiceWithLoading
 * hand out the single UploadService created through SingletonHolder. For JSON POST bodies the
 * interceptor reads the body as text, turns it into a map with parseJsonToMap, adds a millisecond
 * timestamp and a SignUtil signature, and posts it again. Bodies with no content type are replaced
 * by a JSON body holding only timestamp and sign, and every request gets accessToken and Language
 * headers.
 */
package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.annotation.check.CheckNetwork;
import com.ellafen.universal_vision_technology.base.LoadingDialog;
import com.ellafen.universal_vision_technology.ui.SignUtil;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述:添加签名验证的拦截器*/
public class ApiClient2 {
    /**
     * Created once in the constructor; every caller shares this one proxy.
     */
    private final UploadService service;

    /**
     * Reads the whole body into an okio buffer and decodes it as UTF-8. A null body gives an empty
     * string, and a write failure gives the fixed text "did not work", which parseJsonToMap
     * rejects, so the caller leaves the body as it was.
     */
    private static String requestBodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @CheckNetwork
    public static UploadService getService() {

        return SingletonHolder.INSTANCE.service;
    }

    @CheckNetwork
    public static UploadService getServiceWithLoading() {
        // Shows the loading dialog before the call is even made; nothing in this class dismisses
        // it.
        LoadingDialog.get().showLoading();

        return SingletonHolder.INSTANCE.service;
    }

    /**
     * 将json 转换为Map，解析失败时返回 null
     *
     * @param json json字符串
     * @return Map<String , Object>
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        // Copies only top-level keys, and nested objects and arrays stay as org.json values. For
        // example {"a":1,"b":{"c":2}} yields a→1 and b→a JSONObject. Text that is not a JSON
        // object makes the constructor throw, so null is returned.
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            Map<String, Object> params = new HashMap<>();
            while (it.hasNext()) {
                String k = it.next();
                params.put(k, jsonObject.get(k));
            }
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;

        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            ctx.init(null, null, new SecureRandom());
            sSLSocketFactory = ctx.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    /**
     * Connect and read timeouts are both 7676 ms. Interceptors run in the order added, so the
     * logger sees the request after HeaderInterceptor has re-signed the body and added the
     * headers.
     */
    private ApiClient2() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //设置请求过滤的水平,body,basic,headers
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(7676, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();

        // The quoted 'Z' in the pattern is matched as literal text, not parsed as a time zone.
        // serializeNulls keeps null fields in outgoing JSON instead of dropping them.
        Gson builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").serializeNulls().create();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(builder))
                .baseUrl(AppConfig.uploadBaseUrl)
                .build();

        this.service = retrofit.create(UploadService.class);
    }

    /**
     * The JVM initializes this holder once, on first access from getService or
     * getServiceWithLoading, so the client is not built until a service is first requested.
     */
    private static class SingletonHolder {
        private static final ApiClient2 INSTANCE = new ApiClient2();
    }

    private class HeaderInterceptor implements Interceptor {

        /**
         * Replaces whatever the request had with a POST whose JSON body holds just timestamp and
         * sign, so a request without a body, such as a GET, is sent as a POST.
         */
        private void addSignedBody(Request.Builder requestBuilder) {
            Map<String, Object> p = new HashMap<>();
            p.put("timestamp", System.currentTimeMillis() + "");
            // The signature is computed before "sign" is put, so the map it covers holds only the
            // timestamp.
            p.put("sign", SignUtil.sign(p));

            JSONObject jsonObject = new JSONObject(p);
            String jsonString = jsonObject.toString();
            requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString));
        }

        private String getToken() {
            String token = "";
            if (UserSession.getInstance().getUserInfo() != null) {
                token = UserSession.getInstance().getUserInfo().token;
            }
            return token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = getToken();
            Request.Builder requestBuilder = request.newBuilder();

            // Multipart uploads carry a content type, so they take the first branch. Only requests
            // without a body or without a content type get a fresh signed body.
            if (request != null && request.body() != null && request.body().contentType() != null) {
                addSignatureToRequest(request, requestBuilder);
            } else {
                addSignedBody(requestBuilder);
            }

            // addHeader changes the builder itself, so the token header stays even though this
            // built Request is dropped. A session with no user gives an empty token.
            requestBuilder
                    .addHeader("accessToken", token == null ? "" : token)
                    .build();
            return chain.proceed(requestBuilder.addHeader("Language", "CN").build());
        }

        public void addSignatureToRequest(Request request, Request.Builder requestBuilder) {
            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

            // Only POSTs whose content subtype is "json", as in application/json; charset=utf-8,
            // are rewritten. A JSON PUT or a multipart/form-data body keeps its body untouched.
            if (request.method().equals("POST") && request.body().contentType().subtype().equals("json")) {
                String str = requestBodyToString(request.body());
                Map<String, Object> p = parseJsonToMap(str);
                if (p == null) {
                    // 非 JSON 对象的请求体保持不变
                    return;
                }
                // The timestamp is the current epoch milliseconds as a decimal string. Body keys
                // already named timestamp or sign are overwritten, and the signature covers every
                // other key plus the timestamp.
                p.put("timestamp", System.currentTimeMillis() + "");
                p.put("sign", SignUtil.sign(p));

                JSONObject jsonObject = new JSONObject(p);

                String jsonString = jsonObject.toString();

                requestBuilder
                        .post(RequestBody.create(MEDIA_TYPE_JSON, jsonString));
            }else if(request.body().contentType().subtype().equals("form-data")){
                // form-data 请求体保持不变
            }
        }
    }
}
