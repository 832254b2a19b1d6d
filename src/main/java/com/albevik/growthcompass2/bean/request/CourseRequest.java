/*
 * Carries a school id and a teacher id as package-access strings whose accessors store and return
 * the values unchanged; each stays null until it is set.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：课程表信息的请求bean
 */
public class CourseRequest extends BaseRequest {

    String SchoolId;
    String TeacherId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }
}
