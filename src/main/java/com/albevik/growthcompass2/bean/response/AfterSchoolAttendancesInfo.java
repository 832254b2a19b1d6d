/*
 * Pairs a student id with a class id.
 */
package com.albevik.growthcompass2.bean.response;

public class AfterSchoolAttendancesInfo {
    public String StudentId;
    public String SchoolOrganizationId;

    /**
     * Both ids are stored as given; null is accepted.
     */
    public AfterSchoolAttendancesInfo(String studentId, String schoolOrganizationId) {
        StudentId = studentId;
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }
}
