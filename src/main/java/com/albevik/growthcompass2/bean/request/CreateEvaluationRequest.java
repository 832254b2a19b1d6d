/*
 * Holds the data for creating an evaluation: time, course, activity, term, class, school, teacher
 * and user details, the chosen objects and indexes, and a flag for whether the whole class is
 * included. A request is filled either through the setters or in one step by objectFromData, which
 * parses a JSON string with Gson. The class implements Serializable, so a filled request can also
 * be passed through Java serialization.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：创建评价bean
 */
public class CreateEvaluationRequest extends BaseRequest implements Serializable {
    /**
     * Gson matches JSON keys to these declared field names exactly, including case. A key of
     * EvaluationTime fills EvaluationTime, but a key of evaluationTime is ignored; in the same
     * way, the lower-case fields objectids and studentName need lower-case keys.
     */
    String EvaluationTime;
    String CourseId;
    private String ActivityId;
    private String TermId;
    private String PEvaluationObjectId;
    private String TeacherId;
    /**
     * EvaluationObjectType is an int code with no range check; it is 0 when neither a setter nor
     * the parsed JSON supplies it.
     */
    private int EvaluationObjectType;
    /**
     * objectids and IndexIds are single strings, so whoever sets them combines several ids into
     * one string; nothing here joins or splits them.
     */
    private String objectids;
    /**
     * IsWholeClassStudent has two accessor pairs, isWholeClassStudent/setWholeClassStudent and
     * isIsWholeClassStudent/setIsWholeClassStudent. Both read and write this same field, so a
     * value set through either pair is seen by both; the field is false until set.
     */
    private boolean IsWholeClassStudent;
    private String IndexIds;
    private String ClassId;
    private String UserId;
    private String UserName;
    String SchoolId;
    /**
     * WeekDay and LessionCount are ints with no range check and read as 0 when they are not
     * supplied.
     */
    int WeekDay;
    int LessionCount;
    String studentName;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }

    public int getLessionCount() {
        return LessionCount;
    }

    public void setLessionCount(int lessionCount) {
        LessionCount = lessionCount;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    /**
     * Builds a new Gson on each call and maps the JSON object onto a fresh instance. Keys with no
     * matching field are skipped, and fields with no key keep their defaults (null, 0 or false). A
     * null input returns null, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static CreateEvaluationRequest objectFromData(String str) {

        return new Gson().fromJson(str, CreateEvaluationRequest.class);
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getObjectids() {
        return objectids;
    }

    public void setObjectids(String objectids) {
        this.objectids = objectids;
    }

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int evaluationObjectType) {
        EvaluationObjectType = evaluationObjectType;
    }


    public boolean isWholeClassStudent() {
        return IsWholeClassStudent;
    }

    public void setWholeClassStudent(boolean wholeClassStudent) {
        IsWholeClassStudent = wholeClassStudent;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getPEvaluationObjectId() {
        return PEvaluationObjectId;
    }

    public void setPEvaluationObjectId(String PEvaluationObjectId) {
        this.PEvaluationObjectId = PEvaluationObjectId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public boolean isIsWholeClassStudent() {
        return IsWholeClassStudent;
    }

    public void setIsWholeClassStudent(boolean isWholeClassStudent) {
        IsWholeClassStudent = isWholeClassStudent;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getIndexIds() {
        return IndexIds;
    }

    public void setIndexIds(String indexIds) {
        IndexIds = indexIds;
    }
}
