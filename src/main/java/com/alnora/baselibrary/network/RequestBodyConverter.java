package com.alnora.baselibrary.network;

import b.aa;
import b.u;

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
public class RequestBodyConverter<T> implements d.e<T, aa> {
    private static final u MEDIA_TYPE = u.a("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    @Override
    public aa b(T value) {
        return toRequestBody(value);
    }

    RequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    public aa toRequestBody(T value){
        if (value instanceof TokenCarrier){
            ((TokenCarrier) value).setToken(SPUtils.getInstance("token").getString("token"));
        }
        LogUtils.printLog(gson.toJson(value));
        return aa.a(MEDIA_TYPE, gson.toJson(value));
    }
}
