/*
 * Holds a user id, a user type, an AreaProvinceSchoolId and two further int types on top of
 * BaseRequest, each with a plain getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class FunctionRequest extends BaseRequest {

    String UserId;
    /**
     * The explicit =0 initialisers give the same value Java gives any unset int field, so a fresh
     * object reports 0 for UserType, Type and MultiSchoolType.
     */
    int UserType=0;
    String AreaProvinceSchoolId;
    int Type=0;
    int MultiSchoolType=0;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String areaProvinceSchoolId) {
        AreaProvinceSchoolId = areaProvinceSchoolId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }
}
