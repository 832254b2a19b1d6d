/*
 * Pairs a RedisKey string with a UserId string through plain accessors; unlike the BaseRequest
 * subclasses, it extends nothing but Object.
 */
package com.albevik.growthcompass2.bean.request;

public class ScanLoginBean {
    String RedisKey;
    String UserId;

    public String getRedisKey() {
        return RedisKey;
    }

    public void setRedisKey(String redisKey) {
        RedisKey = redisKey;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
