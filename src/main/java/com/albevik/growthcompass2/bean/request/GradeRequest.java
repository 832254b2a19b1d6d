/*
 * Holds area-or-school, grade, class, course, node type, term, school, teacher and exam values on
 * top of BaseRequest, each through a plain getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class GradeRequest extends BaseRequest {

    /**
     * AreaOrSchoolId and SchoolId are separate fields, and setting one leaves the other as it was.
     */
    private String AreaOrSchoolId;
    private String GradeId;
    private String ClassId;
    private String CourseId;
    /**
     * NodeType is a String, not an int, so a caller holding a numeric code must turn it into text
     * first.
     */
    private String NodeType;
    private String TermId;
    /**
     * ExaminationsId and ExamId are independent fields with no setter linking them, so a caller
     * that fills only one leaves the other null.
     */
    private String ExaminationsId;
    private String SchoolId;
    private String ExamId;
    /**
     * TeacherId alone is package-private, so same-package code can assign it without calling
     * setTeacherId.
     */
    String TeacherId;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getAreaOrSchoolId() {
        return AreaOrSchoolId;
    }

    public void setAreaOrSchoolId(String areaOrSchoolId) {
        AreaOrSchoolId = areaOrSchoolId;
    }

    public String getNodeType() {
        return NodeType;
    }

    public void setNodeType(String nodeType) {
        NodeType = nodeType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getExaminationsId() {
        return ExaminationsId;
    }

    public void setExaminationsId(String examinationsId) {
        ExaminationsId = examinationsId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
}
