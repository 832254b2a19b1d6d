/*
 * Carries one evaluation record as plain data: its creator and creation time, the term, school,
 * student and organization it belongs to, a comment type, two integer ratings, a fractional score,
 * a PJZP string and a list of attachments. Each accessor reads or writes its field directly, with
 * no validation or conversion. Null strings and unset numbers (0 and 0.0) pass through as they
 * are. The attachment list is held by reference, so a change made to the list after passing it in,
 * or after getting it out, shows up in the bean.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class OwnEvaluateBean extends BaseBean{

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    private String CommentTyped;
    /**
     * Attitude and Quality are primitive ints, so a record that never had them set reports 0 and
     * cannot be told apart from a real 0.
     */
    private int Attitude;
    private int Quality;
    private double Score;
    private String PJZP;
    /**
     * Package access, unlike the private fields above, so code in this package can reach the list
     * without going through the accessors.
     */
    List<Attachment> AttachmentList;

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getCommentTyped() {
        return CommentTyped;
    }

    public void setCommentTyped(String commentTyped) {
        CommentTyped = commentTyped;
    }

    public int getAttitude() {
        return Attitude;
    }

    public void setAttitude(int attitude) {
        Attitude = attitude;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int quality) {
        Quality = quality;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getPJZP() {
        return PJZP;
    }

    public void setPJZP(String PJZP) {
        this.PJZP = PJZP;
    }
}
