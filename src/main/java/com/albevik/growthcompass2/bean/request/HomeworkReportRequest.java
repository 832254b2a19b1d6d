/*
 * Holds school, class, course and user ids, a begin and end time, and a WebOrAPP int on top of
 * BaseRequest. It declares Serializable, so it can be passed where a Serializable is required.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

public class HomeworkReportRequest extends BaseRequest implements Serializable {

    /**
     * WebOrAPP is an int with no range check and is 0 until set.
     */
    int WebOrAPP;
    String SchoolId;
    String ClassId;
    String CourseId;
    /**
     * BeginTime and EndTime are plain strings whose format and order are not checked here.
     */
    String BeginTime;
    String EndTime;
    String UserId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
    public int getWebOrAPP() {
        return WebOrAPP;
    }

    public void setWebOrAPP(int WebOrAPP) {
        this.WebOrAPP = WebOrAPP;
    }
}
