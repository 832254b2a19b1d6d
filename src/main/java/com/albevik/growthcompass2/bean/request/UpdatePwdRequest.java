/*
 * Body of ApiService.updatePassword. The caller decides which of OldPassword and VerifyCode to
 * set, and nothing here checks that either one is present; unset fields stay null.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 修改密码请求；找回密码时带验证码
 */
public class UpdatePwdRequest extends BaseRequest {
    private String UserName;
    private String OldPassword;
    private String NewPassword;
    private String VerifyCode;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
