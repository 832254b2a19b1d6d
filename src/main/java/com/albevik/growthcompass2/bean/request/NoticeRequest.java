/*
 * Holds the parameters of a notice query: a code, a user type, a request type, a school id, a user
 * id and a PagerInfo for paging. The fields have package access, so classes in this package can
 * use them without the accessors.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.custom.PagerInfo;

public class NoticeRequest extends BaseRequest {
    String Code;

    /**
     * UserType is an int and reads 0 until set; RequestType is a free string that is not checked
     * here.
     */
    int UserType;
    String RequestType;

    String SchoolId;

    PagerInfo info;
    String UserId;


    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public PagerInfo getInfo() {
        return info;
    }

    public void setInfo(PagerInfo info) {
        this.info = info;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }
}
