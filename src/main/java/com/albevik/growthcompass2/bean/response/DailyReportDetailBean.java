/*
 * Holds one evaluation record parsed from JSON, either through objectFromData or wherever Gson
 * targets this type. Each private field binds to the JSON key spelled exactly like it, matched
 * case-sensitively. The one exception is userBean, which reads the EvaluationedObjectUserInfo key,
 * and the accessors only read or replace fields. Identity rests on Id alone: equals and hashCode
 * both follow it, so hash sets and maps merge records that share an Id, while records without an
 * Id are told apart only by reference.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DailyReportDetailBean {

    /**
     * Drives equals and hashCode, so it must not change while the bean sits in a hash-based
     * collection: the hash follows this value, and a changed Id leaves the entry under its old
     * hash, where lookups no longer find it.
     */
    private String Id;
    private String EvaluationId;
    private String EvaluationName;
    /**
     * Int fields such as this one stay 0 when the key is missing or holds JSON null, because Gson
     * does not assign null to a primitive field, so 0 cannot be told apart from an absent value.
     */
    private int EvaluationType;
    private String EvaluationIndexId;
    /**
     * Fields typed Object take whatever shape the JSON holds. Under Gson's default handling an
     * object becomes a map, an array a list, any number a Double and a string a String, while null
     * stays null. Callers must check the runtime type before casting; a count of 3 comes back as
     * 3.0.
     */
    private Object EvaluationIndexInfo;
    private Object EvaluationIndexCustomizeInfo;
    private String EvaluationIndexName;
    private int MarkType;
    private String UserId;
    private String UserName;
    /**
     * Gson binds by exact field name, so this one is filled only from a key spelled CreatTime;
     * renaming the field to another spelling would silently leave it null. The value stays the raw
     * string, unparsed.
     */
    private String CreatTime;
    private int EvaluationNumber;
    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;
    private int EvaluationObjectType;
    /**
     * Same binding rule: only the key EvaluationedObjectId, with this spelling, fills it.
     */
    private String EvaluationedObjectId;
    private String EvaluationObjectName;
    private Object StudentInfo;
    private Object UserInfo;
    private Object GroupInfo;
    private Object ClassInfo;
    private int EvaluationPeriodNumber;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * Title and Content are Object as well, so text arrives as a String only when the payload
     * sends a JSON string there.
     */
    private Object Title;
    private Object Content;
    private int EvaluationMethod;
    /**
     * Binds only to a key spelled IsTypicalEvalution, exactly as written here.
     */
    private int IsTypicalEvalution;
    private int LikeNumber;
    /**
     * The three scores are ints, so a fractional JSON value such as 2.5 in PersonScore, GroupScore
     * or ClassScore is not rounded: Gson rejects it and the whole parse fails with a
     * JsonSyntaxException.
     */
    private int PersonScore;
    private int GroupScore;
    private int ClassScore;
    private int ViewCount;
    private String TermId;
    private int TermYear;
    private int TermType;
    private Object AuditorId;
    private Object AuditorName;
    private String AuditorDateTime;
    private int AuditorState;
    private Object IntercessorIdState;
    /**
     * Binds only to the key spelled ClassTeacherAuditorSate.
     */
    private Object ClassTeacherAuditorSate;
    /**
     * A JSON array here arrives as a list whose elements are maps, not typed attachment beans,
     * because the declared type is Object.
     */
    private Object AttachmentInfoList;
    private int DataSourceType;
    private String EvaluationTime;
    private String PEvaluationObjectId;
    private String PEvaluationObjectName;
    /**
     * Case matters: a key IsMaterial would not fill ISMaterial, which then stays 0.
     */
    private int ISMaterial;
    private int ParticipationEvaluationObjectType;
    private int IndexType;
    private int CollectType;
    private String TeacherId;
    private Object AttendId;
    private Object CourseInfo;

    /**
     * Without this annotation Gson would look for a key named userBean; with it, parsing reads and
     * serializing writes the key EvaluationedObjectUserInfo.
     */
    @SerializedName("EvaluationedObjectUserInfo")
    private UserBean userBean;
    /**
     * Package-private yet still bound, since Gson reads non-static, non-transient fields of any
     * visibility, so a JSON Count key fills it; it stays 0 without one.
     */
    int Count;



    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }


    /**
     * Parses one JSON object text into a new bean using a fresh Gson each call. A null string
     * returns null, malformed text throws JsonSyntaxException, and keys with no matching field are
     * skipped.
     */
    public static DailyReportDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportDetailBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String EvaluationName) {
        this.EvaluationName = EvaluationName;
    }

    public int getEvaluationType() {
        return EvaluationType;
    }

    public void setEvaluationType(int EvaluationType) {
        this.EvaluationType = EvaluationType;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String EvaluationIndexId) {
        this.EvaluationIndexId = EvaluationIndexId;
    }

    /**
     * Returns the very map or list Gson created, not a copy, so changes made through the result
     * are seen by this bean.
     */
    public Object getEvaluationIndexInfo() {
        return EvaluationIndexInfo;
    }

    public void setEvaluationIndexInfo(Object EvaluationIndexInfo) {
        this.EvaluationIndexInfo = EvaluationIndexInfo;
    }

    public Object getEvaluationIndexCustomizeInfo() {
        return EvaluationIndexCustomizeInfo;
    }

    public void setEvaluationIndexCustomizeInfo(Object EvaluationIndexCustomizeInfo) {
        this.EvaluationIndexCustomizeInfo = EvaluationIndexCustomizeInfo;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public int getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(int EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String EvaluationDimensionalityId) {
        this.EvaluationDimensionalityId = EvaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String EvaluationDimensionalityName) {
        this.EvaluationDimensionalityName = EvaluationDimensionalityName;
    }

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int EvaluationObjectType) {
        this.EvaluationObjectType = EvaluationObjectType;
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String EvaluationedObjectId) {
        this.EvaluationedObjectId = EvaluationedObjectId;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String EvaluationObjectName) {
        this.EvaluationObjectName = EvaluationObjectName;
    }

    public Object getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(Object StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    public Object getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(Object UserInfo) {
        this.UserInfo = UserInfo;
    }

    public Object getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(Object GroupInfo) {
        this.GroupInfo = GroupInfo;
    }

    public Object getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(Object ClassInfo) {
        this.ClassInfo = ClassInfo;
    }

    public int getEvaluationPeriodNumber() {
        return EvaluationPeriodNumber;
    }

    public void setEvaluationPeriodNumber(int EvaluationPeriodNumber) {
        this.EvaluationPeriodNumber = EvaluationPeriodNumber;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public Object getContent() {
        return Content;
    }

    public void setContent(Object Content) {
        this.Content = Content;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public int getIsTypicalEvalution() {
        return IsTypicalEvalution;
    }

    public void setIsTypicalEvalution(int IsTypicalEvalution) {
        this.IsTypicalEvalution = IsTypicalEvalution;
    }

    public int getLikeNumber() {
        return LikeNumber;
    }

    public void setLikeNumber(int LikeNumber) {
        this.LikeNumber = LikeNumber;
    }

    public int getPersonScore() {
        return PersonScore;
    }

    public void setPersonScore(int PersonScore) {
        this.PersonScore = PersonScore;
    }

    public int getGroupScore() {
        return GroupScore;
    }

    public void setGroupScore(int GroupScore) {
        this.GroupScore = GroupScore;
    }

    public int getClassScore() {
        return ClassScore;
    }

    public void setClassScore(int ClassScore) {
        this.ClassScore = ClassScore;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getTermYear() {
        return TermYear;
    }

    public void setTermYear(int TermYear) {
        this.TermYear = TermYear;
    }

    public int getTermType() {
        return TermType;
    }

    public void setTermType(int TermType) {
        this.TermType = TermType;
    }

    public Object getAuditorId() {
        return AuditorId;
    }

    public void setAuditorId(Object AuditorId) {
        this.AuditorId = AuditorId;
    }

    public Object getAuditorName() {
        return AuditorName;
    }

    public void setAuditorName(Object AuditorName) {
        this.AuditorName = AuditorName;
    }

    public String getAuditorDateTime() {
        return AuditorDateTime;
    }

    public void setAuditorDateTime(String AuditorDateTime) {
        this.AuditorDateTime = AuditorDateTime;
    }

    public int getAuditorState() {
        return AuditorState;
    }

    public void setAuditorState(int AuditorState) {
        this.AuditorState = AuditorState;
    }

    public Object getIntercessorIdState() {
        return IntercessorIdState;
    }

    public void setIntercessorIdState(Object IntercessorIdState) {
        this.IntercessorIdState = IntercessorIdState;
    }

    public Object getClassTeacherAuditorSate() {
        return ClassTeacherAuditorSate;
    }

    public void setClassTeacherAuditorSate(Object ClassTeacherAuditorSate) {
        this.ClassTeacherAuditorSate = ClassTeacherAuditorSate;
    }

    public Object getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(Object AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }

    public int getDataSourceType() {
        return DataSourceType;
    }

    public void setDataSourceType(int DataSourceType) {
        this.DataSourceType = DataSourceType;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public String getPEvaluationObjectId() {
        return PEvaluationObjectId;
    }

    public void setPEvaluationObjectId(String PEvaluationObjectId) {
        this.PEvaluationObjectId = PEvaluationObjectId;
    }

    public String getPEvaluationObjectName() {
        return PEvaluationObjectName;
    }

    public void setPEvaluationObjectName(String PEvaluationObjectName) {
        this.PEvaluationObjectName = PEvaluationObjectName;
    }

    public int getISMaterial() {
        return ISMaterial;
    }

    public void setISMaterial(int ISMaterial) {
        this.ISMaterial = ISMaterial;
    }

    public int getParticipationEvaluationObjectType() {
        return ParticipationEvaluationObjectType;
    }

    public void setParticipationEvaluationObjectType(int ParticipationEvaluationObjectType) {
        this.ParticipationEvaluationObjectType = ParticipationEvaluationObjectType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int CollectType) {
        this.CollectType = CollectType;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public Object getAttendId() {
        return AttendId;
    }

    public void setAttendId(Object AttendId) {
        this.AttendId = AttendId;
    }

    public Object getCourseInfo() {
        return CourseInfo;
    }

    public void setCourseInfo(Object CourseInfo) {
        this.CourseInfo = CourseInfo;
    }

    /**
     * Null when EvaluationedObjectUserInfo was absent or null in the parsed JSON, so callers must
     * check before use.
     */
    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    // Two entries are equal when their Ids match
    @Override
    public boolean equals(Object obj) {
        // obj must be a DailyReportDetailBean and this bean's Id must be non-null. Otherwise the
        // result is false unless obj is this same bean.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyReportDetailBean) || this.Id == null) {
            return false;
        }
        DailyReportDetailBean reportBean = (DailyReportDetailBean) obj;
        // The other Id may be null; String.equals then yields false, so a bean with an Id never
        // equals one without. Example: Ids "a" and "a" compare equal, while "a" and "b", or "a"
        // and null, do not.
        return this.Id.equals(reportBean.getId());
    }

    @Override
    public int hashCode() {
        // Beans equal by Id hash alike because both use the same string's hash; with no Id, the
        // identity hash matches the rule that such a bean equals only itself.
        return Id == null ? super.hashCode() : Id.hashCode();
    }
}
