/*
 * Holds one student's pair of integer counts with the student's id and name, as a plain
 * getter/setter bean with no logic.
 */
package com.albevik.growthcompass2.bean.response;

public class HomeworkReportDetailBean {

    public String StudentId ;
    public String StudentName ;

    /**
     * YwcCount and WwcCount are separate ints with no check tying them together, and each defaults
     * to 0.
     */
    public int YwcCount;

    public int WwcCount;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getYwcCount() {
        return YwcCount;
    }

    public void setYwcCount(int ywcCount) {
        YwcCount = ywcCount;
    }

    public int getWwcCount() {
        return WwcCount;
    }

    public void setWwcCount(int wwcCount) {
        WwcCount = wwcCount;
    }
}
