/*
 * Bundles the inputs for several duty and comment operations. It holds a user id, term id, class
 * id, a single student id and a string of student ids, verification fields, an attachment list,
 * and two nested records: SocialCommentInfo for a comment and StudentDutyInfo for a duty entry.
 * The nested records are built separately and attached through their setters, and the outer object
 * keeps only references to them. SCObjectType and CommentType exist on both the outer request and
 * SocialCommentInfo as independent fields, so setting one copy leaves the other at 0. Every field
 * starts null or 0, and no method validates or links values.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

public class OwnRequest extends BaseRequest {

    private String UserId;

    /**
     * DutyType has package access here, unlike the private fields around it.
     */
    int DutyType;

    /**
     * AttachmentList is null until set. The setter keeps the caller's list reference, so later
     * edits to that list show up in this request.
     */
    List<Attachment> AttachmentList;

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public int getDutyType() {
        return DutyType;
    }

    public void setDutyType(int dutyType) {
        DutyType = dutyType;
    }

    public int getSCObjectType() {
        return SCObjectType;
    }

    public void setSCObjectType(int SCObjectType) {
        this.SCObjectType = SCObjectType;
    }

    /**
     * This is the outer copy of SCObjectType. It is separate from SocialCommentInfo.SCObjectType,
     * and neither copy is synchronised with the other.
     */
    int SCObjectType;

    private String TermId;

    /**
     * The field has the same name as the nested class. Declarations still resolve
     * SocialCommentInfo to the type, but a bare SocialCommentInfo in an expression inside this
     * class refers to this field.
     */
    private SocialCommentInfo SocialCommentInfo;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    /**
     * The comment record: creator, term, school, student and organization ids, attitude and
     * quality ratings, a comment type and an object type. Unlike the NonClubRequest holders, it
     * does not implement Serializable.
     */
    public static class SocialCommentInfo {
        int SCObjectType;

        private String CreateUserId;

        private String CreateUserName;

        private String TermId;

        private String SchoolId;

        private String StudentId;

        private String SchoolOrganizationId;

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

        /**
         * Attitude and Quality are ints with no range check here; each reads 0 until its setter
         * runs.
         */
        private int Attitude;

        private int Quality;


        public int getSCObjectType() {
            return SCObjectType;
        }

        public void setSCObjectType(int SCObjectType) {
            this.SCObjectType = SCObjectType;
        }

        public int getCommentType() {
            return CommentType;
        }

        public void setCommentType(int CommentType) {
            this.CommentType = CommentType;
        }

        /**
         * The nested comment type, independent of the outer CommentType field on OwnRequest.
         */
        private int CommentType;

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
    }

    public SocialCommentInfo getSocialCommentInfo() {
        return SocialCommentInfo;
    }

    public void setSocialCommentInfo(SocialCommentInfo socialCommentInfo) {
        SocialCommentInfo = socialCommentInfo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * StudentIds is a single String, unlike StudentId. How several ids are packed into it is left
     * to the caller, since nothing here splits or joins it.
     */
    private String StudentIds;

    private int VerifyStatus;

    private String ClassId;

    private String VerifiedRemark;

    private String VerifyUserId;

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getVerifiedRemark() {
        return VerifiedRemark;
    }

    public void setVerifiedRemark(String verifiedRemark) {
        VerifiedRemark = verifiedRemark;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    /**
     * This field alone is named in lower case, so a name-based JSON mapper would write it under
     * the key id rather than Id.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String StudentId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    /**
     * The outer comment type, kept apart from the nested SocialCommentInfo.CommentType.
     */
    private int CommentType;

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }


    /**
     * Same name-obscuring as SocialCommentInfo: in an expression inside this class, a bare
     * StudentDutyInfo means this field, not the nested class.
     */
    private StudentDutyInfo StudentDutyInfo;

    public StudentDutyInfo getStudentDutyInfo() {
        return StudentDutyInfo;
    }

    public void setStudentDutyInfo(StudentDutyInfo studentDutyInfo) {
        StudentDutyInfo = studentDutyInfo;
    }

    /**
     * The duty entry: creator, term, school, student and organization ids, duty name, description,
     * count, type and its own id.
     */
    public static class StudentDutyInfo {

        private String CreateUserId;

        private String CreateUserName;

        private String TermId;

        private String SchoolId;

        private String StudentId;

        private String SchoolOrganizationId;

        private String DutyName;

        private String Description;

        /**
         * DutyCount, DutyType and Id have package access, while the remaining fields of this class
         * are private.
         */
        int DutyCount;

        int DutyType;

        String Id;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getDutyType() {
            return DutyType;
        }

        public void setDutyType(int dutyType) {
            DutyType = dutyType;
        }

        public int getDutyCount() {
            return DutyCount;
        }

        public void setDutyCount(int dutyCount) {
            DutyCount = dutyCount;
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

        public String getDutyName() {
            return DutyName;
        }

        public void setDutyName(String DutyName) {
            this.DutyName = DutyName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
