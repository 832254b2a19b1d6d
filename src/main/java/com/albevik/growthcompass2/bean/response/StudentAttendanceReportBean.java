/*
 * Bundles one student's StudentAttendanceBean with three counts: in-school, non_InSchoolCount and
 * leave-school. It holds no logic. The counts default to 0 and StudentInfo to null until set, and
 * the getters return the stored values unchanged.
 */
package com.albevik.growthcompass2.bean.response;

public class StudentAttendanceReportBean {
    StudentAttendanceBean   StudentInfo;
    int InSchoolCount;
    int non_InSchoolCount;
    int LeaveSchoolCount;

    public StudentAttendanceBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentAttendanceBean studentInfo) {
        StudentInfo = studentInfo;
    }

    public int getInSchoolCount() {
        return InSchoolCount;
    }

    public void setInSchoolCount(int inSchoolCount) {
        InSchoolCount = inSchoolCount;
    }

    public int getNon_InSchoolCount() {
        return non_InSchoolCount;
    }

    public void setNon_InSchoolCount(int non_InSchoolCount) {
        this.non_InSchoolCount = non_InSchoolCount;
    }

    public int getLeaveSchoolCount() {
        return LeaveSchoolCount;
    }

    public void setLeaveSchoolCount(int leaveSchoolCount) {
        LeaveSchoolCount = leaveSchoolCount;
    }
}
