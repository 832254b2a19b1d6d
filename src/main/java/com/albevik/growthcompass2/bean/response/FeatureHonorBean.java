/*
 * Holds one honor-title record for a member: title type, name, category, level, status,
 * description, creator, school and term. It also keeps two nested objects, StudentTitlesLevelModel
 * and EvaluationDimensionalityModel. Every field is package-private and reached through plain
 * getters and setters, with no parsing helper or derived value. Unlike FeatureDetailBean, it does
 * not implement Serializable, so it cannot go into a Serializable payload unless it is converted
 * first.
 */
package com.albevik.growthcompass2.bean.response;

// 荣誉轨迹
public class FeatureHonorBean {

    String Id;
    /**
     * An int code with no constants or range check here, so any value is stored as given, and 0 is
     * kept when the JSON leaves it out.
     */
    int TitleType; // 荣誉称号类型
    String TitleName; // 称号名称
    String TitleLevel; // 称号级别
    /**
     * The level is held twice, as text in TitleLevel and as this object; each setter changes only
     * its own field, and nothing keeps the two in step.
     */
    LevelModel StudentTitlesLevelModel;// 称号级别
    String TitleCategories; // 称号类别
    /**
     * Holds a reference to a separate object, so a caller that changes the object returned by the
     * getter also changes what this bean holds.
     */
    DimensionalityModel EvaluationDimensionalityModel;// 相关的项目考评
    String CreateUserId; // 创建人id
    String CreateUserName; // 创建人name
    String CreateTime; // 创建时间
    String SchoolId; // 学校id
    /**
     * Like TitleType, this is a bare int: status codes are not checked, and 0 means either status
     * 0 or a value that was never set.
     */
    int TitleStatus; // 状态
    String TermId;
    String Description; // 描述
    int MemberType;
    String MemberId;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String titleLevel) {
        TitleLevel = titleLevel;
    }


    /**
     * Returns the stored reference itself, not a copy.
     */
    public LevelModel getStudentTitlesLevelModel() {
        return StudentTitlesLevelModel;
    }

    public void setStudentTitlesLevelModel(LevelModel studentTitlesLevelModel) {
        StudentTitlesLevelModel = studentTitlesLevelModel;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String titleCategories) {
        TitleCategories = titleCategories;
    }

    public DimensionalityModel getEvaluationDimensionalityModel() {
        return EvaluationDimensionalityModel;
    }

    public void setEvaluationDimensionalityModel(DimensionalityModel evaluationDimensionalityModel) {
        EvaluationDimensionalityModel = evaluationDimensionalityModel;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        TitleStatus = titleStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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
}
