/*
 * Turns a request object into a JSON RequestBody, first writing the stored token into it when the
 * object is a TokenCarrier.
 */
package com.alnora.baselibrary.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alnora.baselibrary.base.TokenCarrier;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;

import java.nio.charset.Charset;

/**
 * @class: RequestBodyConverter
 * @description: post请求使用的request对象转换器
 * 将请求对象转换成对应的请求json数据
 */
public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body this converter produces carries this JSON content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    @Override
    public RequestBody convert(T value) {
        return toRequestBody(value);
    }

    RequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    public RequestBody toRequestBody(T value){
        // The token is read from the "token" preference store under key "token" and written into
        // the caller's object before serialization, so it appears in the JSON.
        if (value instanceof TokenCarrier){
            ((TokenCarrier) value).setToken(SPUtils.getInstance("token").getString("token"));
        }
        // The object is serialized once for the log and once again for the body.
        LogUtils.printLog(gson.toJson(value));
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
    }
}
