/*
 * Holds the full detail of one evaluation entry as returned in JSON, built by objectFromData with
 * a fresh Gson instance. Most fields take the exact JSON key name; only IndexId and IndexName
 * accept several spellings through @SerializedName. Fields typed Object receive whatever Gson's
 * default parsing yields for that key. The nested AttachmentInfoListBean is a separate holder for
 * attachment rows with its own getters and setters. Beyond those annotations there is no logic:
 * each getter returns its field as stored and each setter overwrites it.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluatDetail {

    private String Id;
    private String ActivityId;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    /**
     * Score, SumScore and StudentsumScore are doubles, so a value like 4.5 parses; in the
     * int-typed Score of EvaluatRecordBean the same value would raise a JsonSyntaxException.
     */
    private double Score;
    private int MemberType;
    private String MemberId;
    private String EvluationContent;
    /**
     * VerifyStatus, CollectType, DataSourcesType, Gender and the other int fields read 0 when
     * their key is absent, which cannot be told apart from a sent 0.
     */
    private int VerifyStatus;
    private String SchoolOrganizationId;
    private int CollectType;
    private int DataSourcesType;
    /**
     * Typed Object, so Gson's default parsing decides the Java type: a string stays a String, a
     * number becomes a Double, a JSON object becomes a LinkedTreeMap, an array becomes an
     * ArrayList, and null stays null.
     */
    private Object Remark;
    private String MemberName;
    private String SchoolOrganizationName;
    private int Gender;
    private String AuditTime;
    /**
     * Also Object, unlike AuditUserName; a caller expecting a String must check the runtime type
     * before casting.
     */
    private Object AuditUserId;
    private String AuditUserName;
    private int MultiSchoolType;
    /**
     * Filled from a JSON array of Attachment objects; the getter hands back this same list, not a
     * copy.
     */
    private List<Attachment> AttachmentInfoList;
    /**
     * Any of the keys "indexId", "IndexId" or "ItemId" fills this field, and if a payload carries
     * more than one, the value read last wins. For example, {"ItemId":"a","IndexId":"b"} leaves
     * IndexId as "b". When this bean is written back with Gson, the key used is "indexId".
     */
    @SerializedName(value = "indexId",alternate = {"IndexId","ItemId"})
    private String IndexId;
    private String StudentId;
    /**
     * Student, StudentName and ActivityIndexInfo are also Object, so nested JSON under these keys
     * arrives as maps and lists rather than typed beans.
     */
    private Object Student;
    private int IsDelete;
    private double SumScore;
    /**
     * An int, so a fractional ranking in the JSON would fail the whole parse.
     */
    private int ClassRanking;
    private Object StudentName;
    /**
     * Same scheme as IndexId: "indexName", "IndexName" and "ItemName" all land here, and Gson
     * writes the field out as "indexName".
     */
    @SerializedName(value = "indexName",alternate = {"IndexName","ItemName"})
    private String IndexName;
    private int MarkType;
    private double StudentsumScore;
    private Object ActivityIndexInfo;

    /**
     * Returns null when str is null or empty. Throws JsonSyntaxException on malformed JSON or a
     * type mismatch, such as text in an int field. Unknown keys are ignored.
     */
    public static EvaluatDetail objectFromData(String str) {

        return new Gson().fromJson(str, EvaluatDetail.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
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

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getEvluationContent() {
        return EvluationContent;
    }

    public void setEvluationContent(String EvluationContent) {
        this.EvluationContent = EvluationContent;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int CollectType) {
        this.CollectType = CollectType;
    }

    public int getDataSourcesType() {
        return DataSourcesType;
    }

    public void setDataSourcesType(int DataSourcesType) {
        this.DataSourcesType = DataSourcesType;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public Object getAuditUserId() {
        return AuditUserId;
    }

    public void setAuditUserId(Object AuditUserId) {
        this.AuditUserId = AuditUserId;
    }

    public String getAuditUserName() {
        return AuditUserName;
    }

    public void setAuditUserName(String AuditUserName) {
        this.AuditUserName = AuditUserName;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }

    /**
     * Returns whichever of the three accepted keys was parsed last.
     */
    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public Object getStudent() {
        return Student;
    }

    public void setStudent(Object Student) {
        this.Student = Student;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public double getSumScore() {
        return SumScore;
    }

    public void setSumScore(double SumScore) {
        this.SumScore = SumScore;
    }

    public int getClassRanking() {
        return ClassRanking;
    }

    public void setClassRanking(int ClassRanking) {
        this.ClassRanking = ClassRanking;
    }

    public Object getStudentName() {
        return StudentName;
    }

    public void setStudentName(Object StudentName) {
        this.StudentName = StudentName;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public double getStudentsumScore() {
        return StudentsumScore;
    }

    public void setStudentsumScore(double StudentsumScore) {
        this.StudentsumScore = StudentsumScore;
    }

    public Object getActivityIndexInfo() {
        return ActivityIndexInfo;
    }

    public void setActivityIndexInfo(Object ActivityIndexInfo) {
        this.ActivityIndexInfo = ActivityIndexInfo;
    }

    /**
     * A separate holder for one attachment row; Gson fills it only where some field or call names
     * this type, and AttachmentInfoList above uses Attachment instead. Its keys must also match
     * the field names exactly, "FJMC" and "FJXHGG" included.
     */
    public static class AttachmentInfoListBean {

        private String Id;
        private String FJMC;
        private int FJXHGG;
        private String ContentId;
        private int ContentType;
        private String Path;
        /**
         * Object-typed, so a missing or null FramePath stays null and a string arrives as a
         * String.
         */
        private Object FramePath;
        /**
         * An int, so a fractional Duration in the JSON fails the parse, and a missing one reads as
         * 0.
         */
        private int Duration;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getFJMC() {
            return FJMC;
        }

        public void setFJMC(String FJMC) {
            this.FJMC = FJMC;
        }

        public int getFJXHGG() {
            return FJXHGG;
        }

        public void setFJXHGG(int FJXHGG) {
            this.FJXHGG = FJXHGG;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int ContentType) {
            this.ContentType = ContentType;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Object getFramePath() {
            return FramePath;
        }

        public void setFramePath(Object FramePath) {
            this.FramePath = FramePath;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }
    }
}
