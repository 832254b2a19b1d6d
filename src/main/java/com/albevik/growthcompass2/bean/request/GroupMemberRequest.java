/*
 * Holds group, student, school and organization ids on top of BaseRequest. Student ids are carried
 * three ways: a single StudentId, a List of Ids, and one StudentIds string.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

public class GroupMemberRequest extends BaseRequest {

    String GroupId;
    String StudentId;
    /**
     * setIds stores the given list reference itself, so later changes the caller makes to that
     * list show through getIds. A null argument is stored as given.
     */
    List<String> Ids;
    /**
     * StudentIds is not derived from Ids or StudentId, so each of the three must be set on its
     * own.
     */
    String StudentIds;
    String SchoolId;
    String OrganizationId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }
}
