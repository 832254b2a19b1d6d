/*
 * Carries Id, SchoolId, Ids, UserId and UserName strings on top of BaseRequest, each with a plain
 * getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class StudentMemberRequest extends BaseRequest {

    String Id;
    String SchoolId;
    /**
     * Ids holds possibly several identifiers in one String, unlike the single-valued Id; splitting
     * it is left to whoever reads it.
     */
    String Ids;
    String UserId;
    String UserName;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
