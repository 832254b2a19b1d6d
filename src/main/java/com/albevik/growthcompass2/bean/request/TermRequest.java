/*
 * One body type serves both ApiService.getTerms and getTermWeeks; the int Type stays 0 unless its
 * setter is called.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 学期、周次请求
 */
public class TermRequest extends BaseRequest {
    private String AreaSchoolId;
    private String UserId;
    private int Type;

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setType(int type) {
        Type = type;
    }
}
