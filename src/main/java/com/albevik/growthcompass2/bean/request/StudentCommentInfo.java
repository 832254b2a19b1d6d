/*
 * Holds one comment record: its text, creator id and name, school, term, organization, an
 * Evaluated string and two int type codes. It can be built from JSON through Gson. Because
 * objectFromData maps JSON keys onto fields by exact, case-sensitive name, renaming a field
 * changes which key fills it, and a key spelled differently is simply ignored.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class StudentCommentInfo {

    /**
     * CommentContent : 评语
     * CommentPeriodType : 1
     * SchoolOrganizationId : 3
     * CommentType : 2
     */

    private String CommentContent;
    private String CreateUserId;
    private String CreateUserName;
    private String SchoolId;
    private String TermId;
    /**
     * CommentPeriodType has package access while the other fields are private; Gson fills both
     * kinds alike because it sets fields by reflection, not through the setters.
     */
    int CommentPeriodType;
    private int CommentType;
    private String SchoolOrganizationId;
    private String Evaluated;

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
    }

    /**
     * Makes a new Gson on each call and parses str straight into this class. Unknown keys are
     * skipped, missing keys leave Strings null and ints 0, a null argument returns null, and
     * malformed JSON throws Gson's JsonSyntaxException.
     */
    public static StudentCommentInfo objectFromData(String str) {

        return new Gson().fromJson(str, StudentCommentInfo.class);
    }

    public String getCommentContent() {
        return CommentContent;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field; the same holds for the other setters written this way.
     */
    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getEvaluated() {
        return Evaluated;
    }

    public void setEvaluated(String evaluated) {
        Evaluated = evaluated;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }
}
