/*
 * Carries TeacherId, ClassId and SchoolId on top of BaseRequest, and can be parsed from a JSON
 * string with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class TeacherCourseRequest extends BaseRequest {
    private String TeacherId;
    private String ClassId;
    String SchoolId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    /**
     * A new Gson fills fields by exact key name, including inherited BaseRequest fields whose
     * names match. A null string gives null, and malformed JSON throws JsonSyntaxException.
     */
    public static TeacherCourseRequest objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCourseRequest.class);
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
