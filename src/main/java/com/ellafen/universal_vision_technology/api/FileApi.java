/*
 * Creates one Retrofit FileApiService for AppConfig.fileServerUrl. The client is built on first
 * use through a holder class. Every request passes through HeaderInterceptor, which adds a
 * timestamp and a SignUtil signature to JSON POST bodies and gives requests without a typed body a
 * new signed POST body. It then adds accessToken and Language headers. The logging interceptor is
 * registered after it, so the logs show the rewritten request. Static getMap and bodyToString help
 * the interceptor turn a request body into a mutable map.
 */
package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.annotation.check.CheckNetwork;
import com.ellafen.common.core.CommonInit;
import com.ellafen.universal_vision_technology.base.LoadingDialog;
import com.ellafen.universal_vision_technology.ui.SignUtil;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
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

public class FileApi {
    private final FileApiService service;

    /**
     * Shows the loading dialog on every call, even when the service already exists.
     * getInstanceNullService returns the same service without showing the dialog.
     */
    @CheckNetwork
    public static  FileApiService getInstanceService() {
        LoadingDialog.get().showLoading();
        return FileApi.SingletonHolder.INSTANCE.service;
    }

    @CheckNetwork
    public static  FileApiService getInstanceNullService() {
        return FileApi.SingletonHolder.INSTANCE.service;
    }

    /**
     * The JVM initializes this class once, on first access to INSTANCE, so concurrent first
     * callers share one FileApi.
     */
    private  static class SingletonHolder {
        private static final FileApi INSTANCE = new FileApi();
    }

    private FileApi() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Added after HeaderInterceptor, so it logs the signed body and the added headers.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(7676, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(interceptor)
                .build();
        // serializeNulls makes Gson write null fields instead of omitting them.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .serializeNulls()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(AppConfig.fileServerUrl)
                .build();

        service = retrofit.create(FileApiService.class);

    }

    private class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String accessToken = getToken();
            Request.Builder builder = request.newBuilder();

            // A request with no body, or with a body that has no content type, goes to the
            // one-argument overload. That overload replaces it with a POST. A GET therefore leaves
            // as a POST whose body holds only timestamp and sign.
            if (request != null && request.body() != null && request.body().contentType() != null) {
                addPostParam(request, builder);
            } else {
                addPostParam(builder);
            }

            // The header is added to the builder; the build() result here is discarded. The value
            // is an empty string when no user is logged in.
            builder.addHeader("accessToken", accessToken.equals("") ? "" : accessToken).build();
            return chain.proceed(builder.addHeader("Language", "CN").build());
        }


        private void addPostParam(Request.Builder builder) {
            // getSign runs before the put, so the signature covers a map holding only the
            // timestamp in milliseconds as a decimal string.
            Map param = new HashMap<>();
            param.put("timestamp", System.currentTimeMillis() + "");
            param.put("sign", SignUtil.getSign(param));
            String json = new JSONObject(param).toString();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            builder.post(body);
        }


        public void addPostParam(Request request, Request.Builder builder) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // Only POST bodies with subtype "json" are rewritten, which includes
            // "application/json; charset=utf-8". Retrofit @Multipart bodies have subtype
            // "form-data", so every FileApiService upload is sent unchanged and unsigned.
            if (request.method().equals("POST") &&
                    request.body().contentType().subtype().equals("json")) {
                String json = bodyToString(request.body());
                // Existing top-level fields are kept, and timestamp and sign are added or
                // overwritten. The signature is computed over the original fields plus the new
                // timestamp, before sign is inserted.
                Map param = getMap(json);
                param.put("timestamp", System.currentTimeMillis() + "");
                param.put("sign", SignUtil.getSign(param));
                json = new JSONObject(param).toString();
                RequestBody body = RequestBody.create(mediaType, json);
                builder.post(body);
            } else if (request.body().contentType().subtype().equals("form-data")) {
                // multipart bodies are sent unchanged
            }

        }

        /**
         * Token of the logged-in user, or an empty string.
         */
        private String getToken() {
            // getToken returns the stored token when user info exists, otherwise an empty string.
            if (UserUtils.getInstance().getUserInfo() != null) {

                return UserUtils.getInstance().getUserInfo().token;
            }
            return "";
        }
    }

    /**
     * Copies only the top-level keys. Nested objects and arrays stay as JSONObject or JSONArray
     * values. Input that is not a JSON object, including an empty string, makes this return null.
     */
    public static Map<String, Object> getMap(String jsonString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8. A null body gives an empty string.
     * An IOException gives a fixed message instead, which getMap cannot parse, so getMap returns
     * null.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private SSLSocketFactory trustAllHosts() {
        // Create a trust manager that does not validate certificate chains
        final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
                CommonInit.e("trustAllHosts", "checkClientTrusted");
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
                CommonInit.e("trustAllHosts", "checkServerTrusted");
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[]{};
            }
        }};

        // Install the all-trusting trust manager
        SSLContext sc;
        SSLSocketFactory newSslSocketFactory = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            newSslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newSslSocketFactory;

    }
}
