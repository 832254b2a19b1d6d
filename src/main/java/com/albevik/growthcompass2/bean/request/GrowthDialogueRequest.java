/*
 * Holds class, school, student and term ids, plus a comment type and a comment period type, on top
 * of BaseRequest, each with a plain getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class GrowthDialogueRequest extends BaseRequest {

    String ClassId;
    String SchoolId;
    /**
     * CommentType and CommentPeriodType are ints with no range check. Unset they are 0, which
     * cannot be told apart from an explicit 0.
     */
    int CommentType;
    String StudentId;
    String TermId;
    int CommentPeriodType;

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
