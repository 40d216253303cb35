package com.ellafen.universal_vision_technology.api;

import com.ellafen.annotation.check.CheckNetwork;
import com.ellafen.common.util.CommonInit;
import com.ellafen.universal_vision_technology.ui.SignUtil;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.kongzue.dialogx.c.m_2;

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

import k.c0;
import k.d0;
import k.e0;
import k.w;
import k.z;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private final VisionApiService service;

    /**
     * Writes the body out through writeTo and returns it as text; a null body gives "" and an
     * IOException gives the literal "did not work".
     */
    private static String requestBodyToString(d0 request) {
        try {
            l.c copy = new l.c();
            if (request != null)
                request.writeTo(copy);
            else
                return "";
            return copy.D0();
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * The instance is created on the first call to getApi or getInitializedApi, and class
     * initialization makes that happen only once, even across threads.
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
        m_2.O1().u0();
        return SingletonHolder.instance.service;
    }

    /**
     * string 转 map
     *
     * @param jsonStr
     */
    public static Map<String, Object> parseJsonToMap(String jsonStr) {
        // Returns null when jsonStr is not a JSON object. Values keep the types JSONObject hands
        // back, and the HashMap keeps no key order.
        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keyIter = json.keys();  // 依次表示json里面的key
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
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
        // Every check goes to the platform default trust manager built from the system key store;
        // the wrapper only adds a log line. Any setup failure returns null.
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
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
        return null;
    }

    private ApiClient() {
        k.l0.a logger = new k.l0.a();
        logger.e(k.l0.a.a_2.BODY);
        z httpClient = new z.b()
                .y(7676, TimeUnit.MILLISECONDS)
                .g(7676, TimeUnit.MILLISECONDS)
                .a(new AuthInterceptor())
                .a(logger)
                .d();
        f.e.c.f_2 gson = new f.e.c.g_2()
                .r("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .n()
                .d();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api.example/interface/")
                .build();
        service = retrofit.create(VisionApiService.class);
    }

    private class AuthInterceptor implements w {

        private String getToken() {
            // With no logged-in user the token is empty; a user whose token is null is handled
            // when the header is written.
            return UserSession.getInstance().getUser() != null ? UserSession.getInstance().getUser().token : "";
        }

        @Override
        public e0 a(w.a chain) throws IOException {
            c0 request = chain.request();
            String accessToken = getToken();
            c0.a requestBuilder = request.h();
            // A request with no body, or a body without a content type, gets a new JSON body
            // holding only timestamp and sign.
            if (request == null || request.a() == null || request.a().contentType() == null) {
                addSignedBody(requestBuilder);
            } else {
                signJsonBody(request, requestBuilder);
            }
            // The accessToken header is always sent, empty when there is no token.
            requestBuilder.a("accessToken", accessToken == null ? "" : accessToken).b();
            request = requestBuilder
                    .a("Language", "CN")
                    .b();
            return chain.e(request);
        }

        private void addSignedBody(c0.a builder) {
            Map map = new HashMap<>();
            map.put("timestamp", System.currentTimeMillis() + "");
            map.put("sign", SignUtil.getSign(map));
            JSONObject jsonObject = new JSONObject(map);
            d0 body = d0
                    .create(k.x.d("application/json; charset=utf-8"), jsonObject.toString());
            builder.l(body);
        }


        /**
         * json 签名
         *
         * @param request
         * @param requestBuilder
         */
        public void signJsonBody(c0 request, c0.a requestBuilder) {
            k.x x = k.x.d("application/json; charset=utf-8");
            // Only POST requests whose content type reports json through e() are rebuilt; any
            // other body is sent unchanged.
            if (request.g().equals("POST") && request.a().contentType().e().equals("json")) {
                String json = requestBodyToString(request.a());
                Map map = parseJsonToMap(json);
                // timestamp is added before signing, so sign covers it and every original field
                // but not itself. For example {"id":5} goes out as
                // {"id":5,"timestamp":"<millis>","sign":"<sign>"}.
                map.put("timestamp", System.currentTimeMillis() + "");
                map.put("sign", SignUtil.getSign(map));
                JSONObject jsonObject = new JSONObject(map);
                d0 body = d0
                        .create(x, jsonObject.toString());
                requestBuilder.l(body);
            } else if (request.a().contentType().e().equals("form-data")) {

            }
        }
    }
}
