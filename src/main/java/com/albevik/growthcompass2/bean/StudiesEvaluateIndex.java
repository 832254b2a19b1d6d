/*
 * A plain holder for one evaluation record: ids of the creator, student, school, term and
 * organization, the creator's name and image, the creation time, type codes, a star count and a
 * description. It has no parsing, persistence or logic of its own. Because there are no
 * annotations, any Gson mapping relies on field names spelled exactly as shown.
 */
package com.albevik.growthcompass2.bean;

public class StudiesEvaluateIndex {

    /**
     * Unlike the other fields, StudentName is package-private, so code in the same package can
     * read it directly.
     */
    String StudentName;
    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * The creation time is kept as text, with no parsing or formatting here.
     */
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * These int fields default to 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int CommentType;
    private int Stars;
    private int Index;
    private String CreateUserImage;
    private int ResearchType;
    private String Description;

    public String getStudentName() {
        return StudentName;
    }

    /**
     * The parameter named targetBean is the student name string.
     */
    public void setStudentName(String targetBean) {
        StudentName = targetBean;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int Stars) {
        this.Stars = Stars;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public String getCreateUserImage() {
        return CreateUserImage;
    }

    public void setCreateUserImage(String CreateUserImage) {
        this.CreateUserImage = CreateUserImage;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
