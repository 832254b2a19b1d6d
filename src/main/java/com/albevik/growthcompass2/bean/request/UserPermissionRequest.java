/*
 * Body of ApiService.getUserPermissions, which answers with a list of strings.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 用户功能权限请求
 */
public class UserPermissionRequest extends BaseRequest {
    private String UserId;

    public void setUserId(String userId) {
        UserId = userId;
    }
}
