/*
 * Carries a phone number, a user id and a source string as package-access fields with plain
 * accessors; nothing here formats or checks the phone number, so it stays exactly as set.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：发送验证码请求bean
 */
public class CodeRequest extends BaseRequest {

    String PhoneNumber;
    String UserId;
    String Source;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }
}
