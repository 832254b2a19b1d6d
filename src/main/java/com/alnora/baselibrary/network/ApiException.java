/*
 * Runtime exception that keeps the raw server text, with a message taken from that text.
 */
package com.alnora.baselibrary.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口业务错误, errMsg为服务端返回的原始报文
 */
public class ApiException extends RuntimeException {
    private final String errMsg;

    public ApiException(String errMsg) {
        super(messageOf(errMsg));
        this.errMsg = errMsg;
    }

    /**
     * 报文中的Message字段, 报文不是json时即报文本身
     */
    private static String messageOf(String errMsg) {
        if (errMsg == null) {
            return null;
        }
        // A JSON object without Message yields an empty message. Text that is not a JSON object,
        // such as an array or plain words, becomes the message itself.
        try {
            return new JSONObject(errMsg).optString("Message");
        } catch (JSONException e) {
            return errMsg;
        }
    }

    public String getErrMsg() {
        return errMsg;
    }
}
