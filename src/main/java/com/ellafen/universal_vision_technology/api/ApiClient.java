/*
 * Builds one shared Retrofit service for the app's API and signs every outgoing request. A lazily
 * created singleton holds the VisionApiService made by buildRetrofit, whose OkHttp client runs
 * AuthInterceptor before the body logger. The interceptor rewrites the request body to carry a
 * timestamp and a sign value from SignUtil. It then adds the access token from UserSession and a
 * language header. parseJsonToMap and requestBodyToString let it read an existing JSON body back
 * into a map for re-signing.
 */
package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.annotation.check.CheckNetwork;
import com.ellafen.common.core.CommonInit;
import com.ellafen.universal_vision_technology.ui.SignUtil;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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

public class ApiClient {

    private final VisionApiService service;

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives an empty
     * string, and an IOException gives a fixed non-JSON text, which parseJsonToMap then fails to
     * parse and returns null.
     */
    private static String requestBodyToString(RequestBody request) {
        try {
            Buffer copy = new Buffer();
            if (request != null)
                request.writeTo(copy);
            else
                return "";
            return copy.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Holder-class idiom: instance is built when SingletonHolder is first touched, that is, on the
     * first getApi or getInitializedApi call, and JVM class initialization runs this once.
     */
    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }

    /**
     * 获取服务接口
     */
    @CheckNetwork
    public static VisionApiService getApi() {
        return SingletonHolder.instance.service;
    }

    @CheckNetwork
    public static VisionApiService getInitializedApi() {
        // Shows the shared wait dialog as a side effect before returning the service; nothing in
        // this class dismisses it.
        WaitDialog.getInstance().show();
        return SingletonHolder.instance.service;
    }

    /**
     * string 转 map
     *
     * @param jsonStr
     */
    public static Map<String, Object> parseJsonToMap(String jsonStr) {
        try {
            // Text that is not a JSON object throws JSONException, which is caught below and turns
            // into a null result.
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keyIter = json.keys();  // 依次表示json里面的key
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // Values stay as org.json types: nested objects and arrays are not converted, and
                // a JSON null arrives as JSONObject.NULL.
                value = json.get(key);
                valueMap.put(key, value);
            }
            return valueMap;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建 SSLSocketFactory，证书交由系统默认校验
     *
     * @return
     */
    private SSLSocketFactory createSocketFactory() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager of the platform default factory, initialized with a
            // null KeyStore so the system trust store is used; the wrapper below logs each check
            // and then delegates to it.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                            CommonInit.e("trustAllHosts", "checkClientTrusted");
                            defaultTrustManager.checkClientTrusted(x509Certificates, s);
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                            CommonInit.e("trustAllHosts", "checkServerTrusted");
                            defaultTrustManager.checkServerTrusted(x509Certificates, s);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return defaultTrustManager.getAcceptedIssuers();
                        }
                    }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while building the context is printed, and null is returned.
        return null;
    }

    private ApiClient() {
        service = buildRetrofit().create(VisionApiService.class);
    }

    /**
     * OkHttp (signing AuthInterceptor + logger), Gson and base URL AppConfig.apiBaseUrl; also used by Api.
     */
    static Retrofit buildRetrofit() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        // AuthInterceptor is added before the logger; because application interceptors run in
        // order, the logger prints the already-signed body and the added headers.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(7676, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(logger)
                .build();
        // Dates are written in an ISO-8601 pattern with a literal Z, and serializeNulls makes null
        // fields appear as JSON null instead of being dropped.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .serializeNulls()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(AppConfig.apiBaseUrl)
                .build();
        return retrofit;
    }

    private static class AuthInterceptor implements Interceptor {

        private String getToken() {
            // Empty string when no user info is stored, so a request made while logged out still
            // gets an accessToken header.
            return UserSession.getInstance().getUserInfo() != null ? UserSession.getInstance().getUserInfo().token : "";
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String accessToken = getToken();
            Request.Builder requestBuilder = request.newBuilder();
            // A request with no body or no content type, such as a GET, gets a fresh POST body
            // holding only timestamp and sign; otherwise the existing body goes to signJsonBody.
            if (request == null || request.body() == null || request.body().contentType() == null) {
                addSignedBody(requestBuilder);
            } else {
                signJsonBody(request, requestBuilder);
            }
            // Headers are added to the same builder that already carries the new body, so the
            // build below includes both headers and that body.
            requestBuilder.addHeader("accessToken", accessToken == null ? "" : accessToken).build();
            request = requestBuilder
                    .addHeader("Language", "CN")
                    .build();
            return chain.proceed(request);
        }

        private void addSignedBody(Request.Builder builder) {
            Map map = new HashMap<>();
            // The timestamp is put in before getSign is called, so it is among the inputs the sign
            // is computed from; sign itself is added afterwards.
            map.put("timestamp", System.currentTimeMillis() + "");
            map.put("sign", SignUtil.getSign(map));
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // post replaces the method and body of the original request, so the outgoing request
            // becomes a POST.
            builder.post(body);
        }


        /**
         * json 签名
         *
         * @param request
         * @param requestBuilder
         */
        public void signJsonBody(Request request, Request.Builder requestBuilder) {
            MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
            // Only POST requests whose content type reports json through subtype() are rebuilt; any
            // other body is sent unchanged.
            if (request.method().equals("POST") && request.body().contentType().subtype().equals("json")) {
                // Example: a body {"a":1} becomes a map with a, timestamp and sign and is posted
                // as JSON again; key order may differ because the map is a HashMap.
                String json = requestBodyToString(request.body());
                Map map = parseJsonToMap(json);
                // If the body could not be read or parsed, the builder keeps the original body,
                // while intercept still adds the headers.
                if (map == null) return;
                map.put("timestamp", System.currentTimeMillis() + "");
                // As in addSignedBody, getSign receives the caller's fields plus the timestamp,
                // and sign is added only after it is computed.
                map.put("sign", SignUtil.getSign(map));
                JSONObject jsonObject = new JSONObject(map);
                RequestBody body = RequestBody
                        .create(jsonType, jsonObject.toString());
                requestBuilder.post(body);
            } else if (request.body().contentType().subtype().equals("form-data")) {

            }
        }
    }
}
