/*
 * Adds one StudentId string to BaseRequest, null until setStudentId is called.
 */
package com.albevik.growthcompass2.bean.request;

public class StudentInfoRequest extends BaseRequest {
    String StudentId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
