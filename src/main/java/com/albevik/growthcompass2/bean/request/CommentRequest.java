/*
 * Carries school, class and term identifiers, the creator's id and name, and two int codes that
 * select a comment period and a comment type. Every field is private and reached only through its
 * getter and setter, which store values exactly as given.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：请求bean
 */
public class CommentRequest extends BaseRequest {
    private String SchoolId;
    private String ClassId;
    private String TermId;
    /**
     * CommentPeriodType and CommentType are bare int codes with no range check. A request built
     * without setting them carries 0 for each, so whatever 0 stands for applies by default.
     */
    private int CommentPeriodType;
    private String CreateUserId;
    private String CreateUserName;
    private int CommentType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }
}
