/*
 * Holds just two values, a school ID and the int TitleMemberType, which stays 0 until its setter
 * runs.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 学校荣誉称号请求
 */
public class LevelRequest extends BaseRequest {
    int TitleMemberType;
    String SchoolId;
    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getTitleMemberType() {
        return TitleMemberType;
    }

    public void setTitleMemberType(int titleMemberType) {
        TitleMemberType = titleMemberType;
    }
}
