/*
 * Holds an evaluation record summary: a creation time, two scores and the individual evaluation
 * rows behind it, kept in the nested ResultListBean. Unlike the other beans here it has no
 * objectFromData helper, so whatever parses it must pass this class to Gson itself.
 * @SerializedName on SunScore and ResultList lets several payload shapes fill the same fields,
 * while Score and CreateTime use their exact field names. It extends BaseBean and implements
 * Serializable.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EvaluatRecordBean extends BaseBean implements Serializable {
    private String CreateTime;

    /**
     * Read only from the key "Score", case included; the lowercase key "score" goes to SunScore
     * instead. Because this is an int, a fractional value such as 2.5 makes the parse throw.
     */
    private int Score;
    /**
     * Filled from "score", "SunScore" or "SumScore". With {"Score":3,"SumScore":10}, Score becomes
     * 3 and SunScore 10. With {"score":7,"SunScore":9}, the later key wins and SunScore is 9. Gson
     * writes the field back under "score".
     */
    @SerializedName(value = "score", alternate = {"SunScore","SumScore"})
    private int SunScore;
    /**
     * Accepts the array under "list", "ResultList" or "List", and each element becomes a
     * ResultListBean. The getter returns this same list, so edits through it change the bean, and
     * it is null when none of the keys is present.
     */
    @SerializedName(value = "list", alternate = {"ResultList","List"})
    private List<ResultListBean> ResultList;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getSunScore() {
        return SunScore;
    }

    public void setSunScore(int sunScore) {
        SunScore = sunScore;
    }

    public List<ResultListBean> getResultList() {
        return ResultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        ResultList = resultList;
    }

    /**
     * One evaluation row of the record. Field keys must match exactly, since no annotations rename
     * them. Its scores are ints, so fractional values fail the parse, and missing keys leave
     * strings null and ints 0.
     */
    public static class ResultListBean {
        private String Id;
        private String ActivityId;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private String TermId;
        private String SchoolId;
        private int Score;
        private int MemberType;
        private String MemberId;
        private String EvluationContent;
        private int VerifyStatus;
        private String SchoolOrganizationId;
        private int CollectType;
        private int DataSourcesType;
        /**
         * Typed Object: Gson stores a string as a String, a number as a Double, an object as a
         * LinkedTreeMap and an array as an ArrayList.
         */
        private Object Remark;
        private String MemberName;
        private String SchoolOrganizationName;
        private int Gender;
        private String AuditTime;
        /**
         * A String here, whereas EvaluatDetail keeps AuditUserId as Object. Gson turns a JSON
         * number or boolean under this key into its text, while an object or array makes the parse
         * throw.
         */
        private String AuditUserId;
        private String AuditUserName;
        /**
         * Object-typed, so its runtime type depends on the JSON: a string id arrives as a String,
         * a number as a Double.
         */
        private Object ItemId;
        private int MultiSchoolType;
        /**
         * Unlike EvaluatDetail's List<Attachment>, this keeps the attachments as an untyped
         * Object: a JSON array arrives as an ArrayList of LinkedTreeMap entries, which callers
         * must convert themselves.
         */
        private Object AttachmentInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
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

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int memberType) {
            MemberType = memberType;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getEvluationContent() {
            return EvluationContent;
        }

        public void setEvluationContent(String evluationContent) {
            EvluationContent = evluationContent;
        }

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            VerifyStatus = verifyStatus;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String schoolOrganizationId) {
            SchoolOrganizationId = schoolOrganizationId;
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

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object remark) {
            Remark = remark;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public String getSchoolOrganizationName() {
            return SchoolOrganizationName;
        }

        public void setSchoolOrganizationName(String schoolOrganizationName) {
            SchoolOrganizationName = schoolOrganizationName;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int gender) {
            Gender = gender;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public void setAuditTime(String auditTime) {
            AuditTime = auditTime;
        }

        public String getAuditUserId() {
            return AuditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            AuditUserId = auditUserId;
        }

        public String getAuditUserName() {
            return AuditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            AuditUserName = auditUserName;
        }

        public Object getItemId() {
            return ItemId;
        }

        public void setItemId(Object itemId) {
            ItemId = itemId;
        }

        public int getMultiSchoolType() {
            return MultiSchoolType;
        }

        public void setMultiSchoolType(int multiSchoolType) {
            MultiSchoolType = multiSchoolType;
        }

        public Object getAttachmentInfoList() {
            return AttachmentInfoList;
        }

        public void setAttachmentInfoList(Object attachmentInfoList) {
            AttachmentInfoList = attachmentInfoList;
        }
    }
}
