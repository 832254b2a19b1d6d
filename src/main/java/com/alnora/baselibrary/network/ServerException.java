/*
 * Adds no behaviour; its message follows the Message-field rule of ApiException.
 */
package com.alnora.baselibrary.network;

/**
 * 服务端返回错误码(201/202)或登录失效时抛出, 带原始报文
 */
public class ServerException extends ApiException {
    public ServerException(String json) {
        super(json);
    }
}
