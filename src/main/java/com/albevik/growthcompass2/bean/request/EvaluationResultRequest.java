/*
 * Carries the filters of an evaluation result query (class, school, term, evaluated object type,
 * activity id and type, index, date range, grade and course) and can be parsed from JSON with
 * Gson. Because it is Serializable, the whole request can be placed in an Intent extra or Bundle
 * as one value.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Under Java serialization, fields declared in BaseRequest are saved only if BaseRequest is itself
 * Serializable. Otherwise they are set again by BaseRequest's no-arg constructor when the object
 * is read back.
 */
public class EvaluationResultRequest extends BaseRequest implements Serializable{


    String ClassId;
    String SchoolId;
    String TermId;
    int EvaluationedObjectType;
    private String ActivityId;
    int ActivityType;
    private String IndexId;
    private String BeginDate;
    private String EndDate;
    private String GradeId;
    String CourseId;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public int getEvaluationedObjectType() {
        return EvaluationedObjectType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    /**
     * Gson fills fields by exact name, so EvaluationedObjectType and ActivityType stay 0 and the
     * strings stay null when their keys are absent.
     */
    public static EvaluationResultRequest objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationResultRequest.class);
    }


    /**
     * This setter is placed apart from its getter, but both use the field EvaluationedObjectType,
     * whose spelling is also the JSON key Gson reads.
     */
    public void setEvaluationedObjectType(int EvaluationedObjectType) {
        this.EvaluationedObjectType = EvaluationedObjectType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }



    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }
}
