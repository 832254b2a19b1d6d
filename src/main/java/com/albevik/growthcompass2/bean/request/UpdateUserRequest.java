/*
 * Body of ApiService.updateUser, which answers with a UserBean; it carries the user, the user type
 * and the new HeadImgUrl.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 修改头像请求
 */
public class UpdateUserRequest extends BaseRequest {
    private String UserId;
    private int UserType;
    private String HeadImgUrl;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }
}
