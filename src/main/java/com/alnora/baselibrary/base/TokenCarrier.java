/*
 * Request base holding one token string, written only through setToken.
 */
package com.alnora.baselibrary.base;

/**
 * 携带登录token的请求基类, RequestBodyConverter在发送前填入当前token
 */
public class TokenCarrier {
    private String Token;

    public void setToken(String token) {
        Token = token;
    }
}
