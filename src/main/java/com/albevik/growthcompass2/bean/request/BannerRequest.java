/*
 * Request body for the home page banner, carrying only the user id besides the inherited paging
 * info.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 首页滚动广告
 */

public class BannerRequest extends BaseRequest {

    /**
     * UserId : 用户Id
     */

    String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
