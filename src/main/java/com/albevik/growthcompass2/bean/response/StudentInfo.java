/*
 * Holds a student's basic identity: ids for the student, class and school, the student's name and
 * number, school and class names, and a ZP string. objectFromData parses it from JSON with Gson,
 * matching keys to the field names as written except for the class name.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class StudentInfo {

    private String StudentId;
    private String StudentName;
    private String StudentNum;
    private String ClassId;
    private String SchoolName;
    /**
     * The Java field is ClazzName, but Gson reads and writes it only under the JSON key ClassName,
     * so a ClazzName key in the input is ignored.
     */
    @SerializedName("ClassName")
    private String ClazzName;//班级名称
    private String SchoolId;

    private String ZP;

    public static StudentInfo objectFromData(String str) {

        return new Gson().fromJson(str, StudentInfo.class);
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

    public String getStudentNum() {
        return StudentNum;
    }

    public void setStudentNum(String StudentNum) {
        this.StudentNum = StudentNum;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClazzName() {
        return ClazzName;
    }

    public void setClazzName(String ClazzName) {
        this.ClazzName = ClazzName;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
