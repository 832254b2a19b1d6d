/*
 * ApiService.getUserNameVertify uses this class in both directions. Callers set only
 * UserNameOrPhoneNumber; UserName and ContactTel have no setters and are read from the instance
 * that comes back in the reply.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 用户名校验：请求带 UserNameOrPhoneNumber，返回的数据也是本类，带用户名和联系电话
 */
public class VertifyRequest extends BaseRequest {
    private String UserNameOrPhoneNumber;
    private String UserName;
    private String ContactTel;

    public void setUserNameOrPhoneNumber(String userNameOrPhoneNumber) {
        UserNameOrPhoneNumber = userNameOrPhoneNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public String getContactTel() {
        return ContactTel;
    }
}
