/*
 * Process-wide static holder for two Retrofit instances, a main one and a dev one, that share one
 * OkHttpClient. init must run first: it stores the Context used for the cache directory and builds
 * the client that both Retrofits and the base-URL setters rely on. Each request passes the logging
 * interceptor, then the cache interceptor, then the optional caller interceptor. The cache
 * interceptor is also added as a network interceptor, so it runs a second time on real network
 * traffic.
 */
package com.alnora.baselibrary.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import com.alnora.baselibrary.utils.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

/**
 * Retrofit管理
 */

public class RetrofitManager {
    /**
     * Replaced by setBaseUrl; services created from an earlier instance keep the old URL.
     */
    public static Retrofit retrofit;
    public static Retrofit devRetrofit;

    /**
     * Used only when init receives fewer URLs than it needs.
     */
    public static String baseUrl = "http://203.0.113.1:9001/";
    public static String devBaseUrl = "http://203.0.113.2:6003/";

    static Context context;
    static OkHttpClient client;

    /**
     * The first URL replaces baseUrl and the second replaces devBaseUrl; further arguments are
     * ignored and none keeps the defaults.
     */
    public static void init(Interceptor interceptor, Context context, String... url) {
        if (url.length > 0) {
            baseUrl = url[0];
        }
        if (url.length > 1) {
            devBaseUrl = url[1];
        }

        RetrofitManager.context = context;
        initClient(interceptor, url);

    }

    private static void initClient(Interceptor interceptor, String... url) {
        // A disk cache of 1024 * 1024 * 100 = 104,857,600 bytes in the app cache directory under
        // "HttpCache".
        Cache httpCacheDirectory = new Cache(new File(context.getCacheDir(), "HttpCache"), 1024 * 1024 * 100);

        // Added as a network interceptor too, the cache interceptor rewrites network responses
        // before OkHttp's cache stores them, so its Cache-Control header governs what is cached.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(httpCacheDirectory)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor);

        // Added last among application interceptors, so it sees the request after any FORCE_CACHE
        // rewrite.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        // Only the connect timeout is changed; read and write timeouts keep OkHttp's defaults.
        client = builder.connectTimeout(40, TimeUnit.SECONDS)
                .build();

        createRetrofit(client, url.length > 0 ? url[0] : baseUrl);
        createDevRetrofit(client, url.length > 1 ? url[1] : devBaseUrl);
    }

    private static void createDevRetrofit(OkHttpClient client, String baseUrl) {
        devRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private static void createRetrofit(OkHttpClient client, String baseUrl) {
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Rebuilds the main Retrofit on the client from init, so init must have run; the baseUrl field
     * itself is not updated.
     */
    public static void setBaseUrl(String url) {
        createRetrofit(client, url);
    }

    public static void setDevBaseUrl(String url) {
        createDevRetrofit(client, url);
    }

    public static Retrofit getDevRetrofit() {
        return devRetrofit;
    }

    /**
     * Copies the request body into a buffer to print it, and logs the ResponseBody object rather
     * than reading it, so the body stays unread for the converter.
     */
    private static final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Buffer requestBuffer = new Buffer(); 
            if (request.body() != null) {
                request.body().writeTo(requestBuffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }
            // Prints the URL followed by "?" and the decoded body, or by "?null" for multipart or
            // untyped bodies.
            Log.w("RetrofitManager", request.url() + (request.body() != null ? "?" + getRequestBodyString(request.body(), requestBuffer) : ""));
            Response response = chain.proceed(request);

            Log.e("netlog", "返回结果" + response.body());
            return response;
        }
    };


    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.w("RetrofitManager", "no network");
            }
            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isConnected()) {
                // With no directives on the request this string is empty, so the response gets an
                // empty Cache-Control.
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 2592000)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };


    /**
     * Always uses the main Retrofit; dev services come from getDevRetrofit().
     */
    public static <T> T createService(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    @NonNull
    private static String getRequestBodyString(RequestBody request, Buffer requestBuffer) throws UnsupportedEncodingException {
        String result;
        // Multipart bodies and bodies without a content type are not decoded; "null" is logged
        // instead.
        if (request.contentType() != null
                && !request.contentType().toString().contains("multipart")) {
            result = URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
        } else {
            result = "null";
        }
        return result;
    }

}
