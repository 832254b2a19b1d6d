/*
 * Holds the data for creating a group: its name, class id, member student ids, the creator's id
 * and name, and a logo string. Instances come either from the setters or from objectFromData,
 * which parses JSON with Gson into a new object.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class CreateGroupRequest extends BaseRequest{

    /**
     * Gson fills fields by their exact declared names, so the JSON keys have to be GroupName,
     * ClassId, StudentIds, CreateUserId, CreateUserName and logo, with that case; a null input
     * returns null.
     */
    public static CreateGroupRequest objectFromData(String str) {

        return new Gson().fromJson(str, CreateGroupRequest.class);
    }
    private String GroupName;
    private String ClassId;
    /**
     * StudentIds is one string, so several student ids are combined into it by whoever sets it.
     */
    private String StudentIds;
    private String CreateUserId;
    private String CreateUserName;

    private String logo;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }
}
