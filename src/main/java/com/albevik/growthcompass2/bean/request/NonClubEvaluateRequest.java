/*
 * Describes one evaluation entry to submit. It holds the creator's ID and name, term, school and
 * organization IDs and the organization name, the activity ID, the evaluation text and an int
 * score. It also holds int codes for verify status, multi-school type, collect type, data source
 * type and member type. Attachments and members travel as lists, the members as instances of the
 * nested MemberList type, which keeps each member's ID, name and gender. The getters hand back the
 * stored lists themselves, so changes a caller makes to them show up in the request. It extends
 * BaseRequest and implements Serializable.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;
import java.util.List;

public class NonClubEvaluateRequest extends BaseRequest implements Serializable {

    private String CreateUserId;

    private int VerifyStatus;
    private String CreateUserName;
    private int MultiSchoolType;
    private String TermId;
    private String SchoolId;
    /**
     * Score is an int here, unlike the double Score in IndexBeanRequest.
     */
    private int Score;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private int CollectType;
    private int DataSourcesType;
    private String EvluationContent;
    private String ActivityId;
    /**
     * No list is created here, so both lists stay null until their setters run.
     */
    private List<Attachment> AttachmentList;
    /**
     * The field and the nested class share the name MemberList, and Java tells them apart by
     * context. In a type position the name means the nested class, and in an expression it means
     * this field.
     */
    private List<MemberList> MemberList;
    private int MemberType;

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public List<MemberList> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<MemberList> memberList) {
        MemberList = memberList;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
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

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public int getDataSourcesType() {
        return DataSourcesType;
    }

    public void setDataSourcesType(int dataSourcesType) {
        DataSourcesType = dataSourcesType;
    }

    public String getEvluationContent() {
        return EvluationContent;
    }

    public void setEvluationContent(String evluationContent) {
        EvluationContent = evluationContent;
    }

    /**
     * The class is static, so a MemberList can be created and parsed without an enclosing request.
     * It is Serializable, so it can be written inside a serialized request's member list.
     */
    public static class MemberList implements Serializable{

        private String MemberId;
        private String MemberName;
        /**
         * Gender is a primitive int and reads 0 until set.
         */
        private int Gender;

        public int getGender() {
            return Gender;
        }

        public void setGender(int gender) {
            Gender = gender;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }
    }
}
