/*
 * Reads the whole response body as a string, logs it, and peeks at its Target and Code fields with
 * org.json to turn certain server answers into a ServerException. Otherwise the same string is
 * parsed into the target type with the Gson TypeAdapter chosen by GsonConverterFactory. Any
 * checked field that is absent or unparsable leaves the check inactive, so the Gson parse decides.
 */
package com.alnora.baselibrary.network;

import android.text.TextUtils;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alnora.baselibrary.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class: ResponseBodyConverter
 * @description: 网络响应报文体转化器
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;


    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

    ResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    public T fromResponseBody(ResponseBody responseBody) throws IOException {

        // The body can only be read once, so the text is kept and reused for both the checks and
        // the Gson parse.
        String json = responseBody.string();
        LogUtils.printLog(json);

        String Target = null;
        int Code = 0;

        // Malformed JSON only prints a stack trace; Target stays null and Code stays 0, so no
        // ServerException is thrown here.
        try {
            JSONObject object = new JSONObject(json);
            Target = object.optString("Target");
            object.optString("Message");
            Code = object.optInt("Code");
            // optString yields the text "null" for a JSON null, so it is turned back into null to
            // count as empty below.
            if ("null".equals(Target)) {
                Target = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(Target)) {
            // A Target starting with { or [ is nested data, so only a plain-string Target is
            // compared; e.g. Code -1 with the exact login-expired message throws with the raw
            // JSON.
            String temp = Target.substring(0, 1);
            if (!temp.equals("{")
                    && !temp.equals("[") && Target.equals("未登陆或者token已失效，需要重新登录") && Code == -1) {
                throw new ServerException(json);
            }
        }
        // Codes 201 and 202 always throw with the raw JSON, whatever Target holds.
        if (Code == 202 || Code == 201) {
            throw new ServerException(json);
        }

        try {
            // Reading through gson.newJsonReader applies the Gson instance's reader settings to
            // the parse.
            return typeAdapter.read(gson.newJsonReader(new StringReader(json)));
        } finally {
            // Closed even when the Gson read throws.
            responseBody.close();
        }
    }

}
