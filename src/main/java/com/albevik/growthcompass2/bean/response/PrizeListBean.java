/*
 * Carries one award or title entry together with the objects describing it: evaluation dimension,
 * level, student, class, teacher and school activity. It also holds attachments and the
 * verification by a reviewer. Most accessors read or write their field directly, but getCreateTime
 * and getVerifyDate reformat the stored timestamp on every read and leave the field itself
 * untouched. Both try to turn a value laid out as year-month-day, a literal T, then
 * hour:minute:second into year-month-day only, and fall back to the raw string if the conversion
 * throws. The setters store whatever string they get, so the raw form is kept and the reformat is
 * repeated on each get.
 */
package com.albevik.growthcompass2.bean.response;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrizeListBean extends BaseBean<PrizeListBean> {

    /**
     * An integer title type, kept separate from the string TitleCategories and TitleLevel.
     */
    private int TitleType;
    private String Id;
    private String TitleName;
    private String TitleLevel;
    private String TitleCategories;
    private String CreateUserId;
    private String CreateUserName;
    private String  CreateTime;
    private String SchoolId;
    private int TitleStatus;
    private String TermId;
    private String Description;
    private int MemberType;
    private String MemberId;
    /**
     * A fractional value; reads 0.0 until set.
     */
    private double Score;
    private DimensionalityInfo EvaluationDimensionalityInfo;//评价维度实体
    private TitlesLevelInfo StudentTitlesLevelInfo;//级别实体

    /**
     * Verification details: who verified the entry, their remark and when; VerifyDate goes through
     * the same reformatting on read as CreateTime.
     */
    private String VerifyUserId;
    private String VerifyUserName;
    private String VerifyDescription;
    private String VerifyDate;
    private String ClassId;
    /**
     * Held and returned by reference; the setter accepts null.
     */
    private List<Attachment> AttachmentList;
    /**
     * StudentInfo and TeacherInfo share the UserInfo type and differ only by role.
     */
    private UserInfo StudentInfo;
    private ClassInfo ClassInfo;
    private UserInfo TeacherInfo;
    private SchoolActivitiesInfo SchoolActivitiesInfo;

    public DimensionalityInfo getEvaluationDimensionalityInfo() {
        return EvaluationDimensionalityInfo;
    }

    public void setEvaluationDimensionalityInfo(DimensionalityInfo evaluationDimensionalityInfo) {
        EvaluationDimensionalityInfo = evaluationDimensionalityInfo;
    }

    public TitlesLevelInfo getStudentTitlesLevelInfo() {
        return StudentTitlesLevelInfo;
    }

    public void setStudentTitlesLevelInfo(TitlesLevelInfo studentTitlesLevelInfo) {
        StudentTitlesLevelInfo = studentTitlesLevelInfo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int titleType) {
        TitleType = titleType;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String TitleLevel) {
        this.TitleLevel = TitleLevel;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String TitleCategories) {
        this.TitleCategories = TitleCategories;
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
        try {
            // Fresh SimpleDateFormat instances are made on each call, so none is shared across
            // threads, which matters because SimpleDateFormat keeps mutable state while parsing
            // and formatting.
            SimpleDateFormat apiFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
            // The parse pattern matches a timestamp with seconds and no fraction or zone; what
            // convertFormat does with a string in another layout, or with null, decides whether
            // the catch below runs.
            return  TimeUtils.convertFormat(CreateTime,apiFormat,format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CreateTime;
    }

    /**
     * Stores the string as given, while getCreateTime returns the converted form, so a get
     * followed by a set stores whatever convertFormat returned rather than the original.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int TitleStatus) {
        this.TitleStatus = TitleStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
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

    public UserInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(UserInfo studentInfo) {
        StudentInfo = studentInfo;
    }

    public ClassInfo getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        ClassInfo = classInfo;
    }

    public UserInfo getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(UserInfo teacherInfo) {
        TeacherInfo = teacherInfo;
    }

    /**
     * The return type is written with the full package name, so it names the class
     * SchoolActivitiesInfo unambiguously next to the field of the same name.
     */
    public com.albevik.growthcompass2.bean.response.SchoolActivitiesInfo getSchoolActivitiesInfo() {
        return SchoolActivitiesInfo;
    }

    public void setSchoolActivitiesInfo(com.albevik.growthcompass2.bean.response.SchoolActivitiesInfo schoolActivitiesInfo) {
        SchoolActivitiesInfo = schoolActivitiesInfo;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    public String getVerifyUserName() {
        return VerifyUserName;
    }

    public void setVerifyUserName(String verifyUserName) {
        VerifyUserName = verifyUserName;
    }

    public String getVerifyDescription() {
        return VerifyDescription;
    }

    public void setVerifyDescription(String verifyDescription) {
        VerifyDescription = verifyDescription;
    }

    /**
     * Same conversion and fallback as getCreateTime, applied to VerifyDate.
     */
    public String getVerifyDate() {
        try {
            SimpleDateFormat apiFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
            return  TimeUtils.convertFormat(VerifyDate,apiFormat,format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VerifyDate;
    }

    public void setVerifyDate(String verifyDate) {
        VerifyDate = verifyDate;
    }
}
