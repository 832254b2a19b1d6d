package com.alnora.baselibrary.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import b.aa;
import b.ab;
import b.t;
import b.w;
import b.z;

import com.alnora.baselibrary.utils.NetworkUtils;

import d.a.a.h;
import d.n;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

/**
 * Retrofit管理
 */

public class RetrofitManager {
    public static n retrofit;
    public static n devRetrofit;

    public static String baseUrl = "http://203.0.113.1:9001/";
    public static String devBaseUrl = "http://203.0.113.2:6003/";

    static Context context;
    static w client;

    public static void init(t interceptor, Context context, String... url) {
        if (url.length > 0) {
            baseUrl = url[0];
        }
        if (url.length > 1) {
            devBaseUrl = url[1];
        }

        RetrofitManager.context = context;
        initClient(interceptor, url);

    }

    private static void initClient(t interceptor, String... url) {
        b.c_2 httpCacheDirectory = new b.c_2(new File(context.getCacheDir(), "HttpCache"), 1024 * 1024 * 100);

        w.a_2 builder = new w.a_2()
                .a(httpCacheDirectory)
                .a(true)
                .a(loggingInterceptor)
                .a(cacheInterceptor)
                .b(cacheInterceptor);

        if (interceptor != null) {
            builder.a(interceptor);
        }
        client = builder.a(40, TimeUnit.SECONDS)
                .a();

        createRetrofit(client, url.length > 0 ? url[0] : baseUrl);
        createDevRetrofit(client, url.length > 1 ? url[1] : devBaseUrl);
    }

    private static void createDevRetrofit(w client, String baseUrl) {
        devRetrofit = new n.a_2()
                .a(client)
                .a(GsonConverterFactory.create())
                .a(h.a())
                .a(baseUrl)
                .a();
    }

    private static void createRetrofit(w client, String baseUrl) {
        retrofit = new n.a_2()
                .a(client)
                .a(GsonConverterFactory.create())
                .a(h.a())
                .a(baseUrl)
                .a();
    }

    public static void setBaseUrl(String url) {
        createRetrofit(client, url);
    }

    public static void setDevBaseUrl(String url) {
        createDevRetrofit(client, url);
    }

    public static n getDevRetrofit() {
        return devRetrofit;
    }

    private static final t loggingInterceptor = new t() {
        @Override
        public ab a(a_2 chain) throws IOException {

            z request = chain.a();
            c.c_2 requestBuffer = new c.c_2(); 
            if (request.d() != null) {
                request.d().a(requestBuffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }
            Log.w("RetrofitManager", request.a() + (request.d() != null ? "?" + getRequestBodyString(request.d(), requestBuffer) : ""));
            ab response = chain.a(request);

            Log.e("netlog", "返回结果" + response.h());
            return response;
        }
    };


    private static final t cacheInterceptor = new t() {
        @Override
        public ab a(a_2 chain) throws IOException {
            z request = chain.a();
            if (!NetworkUtils.isConnected()) {
                request = request.e()
                        .a(b.d_2.b_4)
                        .a();
                Log.w("RetrofitManager", "no network");
            }
            ab originalResponse = chain.a(request);
            if (NetworkUtils.isConnected()) {
                String cacheControl = request.f().toString();
                return originalResponse.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            } else {
                return originalResponse.i()
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + 2592000)
                        .b("Pragma")
                        .a();
            }
        }
    };


    public static <T> T createService(Class<T> tClass) {
        return retrofit.a(tClass);
    }

    @NonNull
    private static String getRequestBodyString(aa request, c.c_2 requestBuffer) throws UnsupportedEncodingException {
        String result;
        if (request.a() != null
                && !request.a().toString().contains("multipart")) {
            result = URLDecoder.decode(requestBuffer.p(), "UTF-8");
        } else {
            result = "null";
        }
        return result;
    }

}
