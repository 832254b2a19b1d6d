/*
 * Request body for binding a phone number to a user, together with the verification code.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 绑定手机-请求实体
 */

public class BindPhoneRequest extends BaseRequest {

    /**
     * UserId : 用户Id
     * userType : 用户类型
     * PhoneNumber : 手机号码
     */

    private String UserId;
    /**
     * The key is userType, in lower case unlike the others. It is sent as 0 when unset.
     */
    private int userType;
    private String PhoneNumber;
    /**
     * VerifyCode is package-private, unlike the private fields above, but Gson serializes it the
     * same way.
     */
    String VerifyCode;

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
