/*
 * Adds one StudentInfo to BaseRequest; the setter keeps the caller's instance itself, so later
 * edits to it show through.
 */
package com.albevik.growthcompass2.bean.request;

public class StudentRequest extends BaseRequest {

    StudentInfo StudentInfo;

    public StudentInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfo StudentInfo) {
        this.StudentInfo = StudentInfo;
    }


}
