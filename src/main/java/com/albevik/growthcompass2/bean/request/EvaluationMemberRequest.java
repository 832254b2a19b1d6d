/*
 * Names a term, course, class, evaluation and school for a member request, and can be parsed from
 * JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class EvaluationMemberRequest extends BaseRequest {

    private String TermId;

    private String CourseId;

    private String ClassId;

    private String EvaluationId;

    String SchoolId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    /**
     * Gson matches JSON keys to the field names exactly, private ones included, so "TermId" fills
     * TermId. Absent keys leave fields null, and keys that match no field are ignored.
     */
    public static EvaluationMemberRequest objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationMemberRequest.class);
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }
}
