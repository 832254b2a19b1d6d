/*
 * Body of ApiService.updateUserInfo, which answers with a UserBean. The setters store values
 * without checks, so Gender and UserType take any int, and strings that are not set stay null.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 修改个人资料请求
 */
public class UpdateUserInfoRequest extends BaseRequest {
    private String UserId;
    private int UserType;
    private String Name;
    private int Gender;
    private String ContractAdress;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setContractAdress(String contractAdress) {
        ContractAdress = contractAdress;
    }
}
