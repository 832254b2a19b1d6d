/*
 * Holds one row of a per-student report: student id and name, class id and name, a numeric score
 * and a ZP string, each with a direct getter and setter. Fields have package access and no
 * defaults beyond Java's, so an unset Score reads as 0.0 and unset strings read as null.
 */
package com.albevik.growthcompass2.bean.response;

public class PersonReportBean {

    String StudentId;
    String StudentName;
    String ClassId;
    String ClassName;
    double Score;
    String ZP;

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
