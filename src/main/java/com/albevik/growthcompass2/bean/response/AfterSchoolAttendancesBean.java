/*
 * Holds one student's sign-in row: student id and name, class id, photo and an integer attendance
 * status. A UI selection flag travels alongside it. `compareTo` orders rows by status from highest
 * to lowest, so sorting a list puts larger status codes first.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

/**
 * 签到bean
 */

public class AfterSchoolAttendancesBean implements Comparable{

    /**
     * 学生Id
     */
    public String StudentId;
    /**
     * 学生名称
     */
    public String StudentName;
    /**
     * 班级Id
     */
    public String SchoolOrganizationId;
    /**
     * 头像
     */
    public String Photograph;
    /**
     * 考勤状态
     */
    public int RecordStatus;

    /**
     * Defaults to false and plays no part in `compareTo`, so toggling it never changes sort order.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String Photograph) {
        this.Photograph = Photograph;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    /**
     * Raw `Comparable`, so the argument is cast and any non-`AfterSchoolAttendancesBean` throws
     * `ClassCastException`.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        AfterSchoolAttendancesBean that = (AfterSchoolAttendancesBean) o;
        // Compares with `>` and `==` instead of subtracting, so it cannot overflow. The sign is
        // reversed to give descending order: statuses 0, 2, 1 sort to 2, 1, 0.
        return  this.RecordStatus>that.RecordStatus?-1:this.RecordStatus==that.RecordStatus?0:1;
    }
}
