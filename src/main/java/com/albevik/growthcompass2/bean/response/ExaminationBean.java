/*
 * Carries one exam record as a mutable bean of plain fields, each reached through a matching
 * getter and setter with no checks, conversions or links between fields. Nothing is set on
 * construction, so every String and Object field starts null and every int starts at 0 until a
 * setter fills it.
 */
package com.albevik.growthcompass2.bean.response;

public class ExaminationBean {

    private String Id;
    private String ExamName;
    private String XQM;
    /**
     * KSXZM, MultiSchoolType and ScoresRecordingType are ints, so an unset value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int KSXZM;
    private String InputBeginTime;
    private String CJLRSJ;
    private String AreaSchoolId;
    private String AreaSchoolName;
    /**
     * Remark, the creator fields, CrouseClassJsonText, UpdateUserIds and CrouseClassJsonTextList
     * are typed Object, so they accept any value and callers must check its runtime type before
     * casting.
     */
    private Object Remark;
    private Object CreateUserId;
    private Object CreateUserName;
    private String CreateTime;
    /**
     * CourseIds and CourseNames are single strings kept separately; nothing here keeps them in
     * step with each other.
     */
    private String CourseIds;
    private String CourseNames;
    private int MultiSchoolType;
    /**
     * GradeHierarchys and GradeHierarchys1 are independent fields; setting one never changes the
     * other.
     */
    private String GradeHierarchys;
    private String GradeHierarchys1;
    private Object CrouseClassJsonText;
    private int ScoresRecordingType;
    private String InputUserIds;
    private Object UpdateUserIds;
    private Object CrouseClassJsonTextList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getXQM() {
        return XQM;
    }

    public void setXQM(String XQM) {
        // The parameter has the same name as the field, so this. is what reaches the field;
        // without it the parameter would be assigned to itself and the field would stay unset. The
        // setters below follow the same pattern.
        this.XQM = XQM;
    }

    public int getKSXZM() {
        return KSXZM;
    }

    public void setKSXZM(int KSXZM) {
        this.KSXZM = KSXZM;
    }

    public String getInputBeginTime() {
        return InputBeginTime;
    }

    public void setInputBeginTime(String InputBeginTime) {
        this.InputBeginTime = InputBeginTime;
    }

    public String getCJLRSJ() {
        return CJLRSJ;
    }

    public void setCJLRSJ(String CJLRSJ) {
        this.CJLRSJ = CJLRSJ;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public Object getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Object CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCourseIds() {
        return CourseIds;
    }

    public void setCourseIds(String CourseIds) {
        this.CourseIds = CourseIds;
    }

    public String getCourseNames() {
        return CourseNames;
    }

    public void setCourseNames(String CourseNames) {
        this.CourseNames = CourseNames;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public String getGradeHierarchys() {
        return GradeHierarchys;
    }

    public void setGradeHierarchys(String GradeHierarchys) {
        this.GradeHierarchys = GradeHierarchys;
    }

    public String getGradeHierarchys1() {
        return GradeHierarchys1;
    }

    public void setGradeHierarchys1(String GradeHierarchys1) {
        this.GradeHierarchys1 = GradeHierarchys1;
    }

    public Object getCrouseClassJsonText() {
        return CrouseClassJsonText;
    }

    public void setCrouseClassJsonText(Object CrouseClassJsonText) {
        this.CrouseClassJsonText = CrouseClassJsonText;
    }

    public int getScoresRecordingType() {
        return ScoresRecordingType;
    }

    public void setScoresRecordingType(int ScoresRecordingType) {
        this.ScoresRecordingType = ScoresRecordingType;
    }

    public String getInputUserIds() {
        return InputUserIds;
    }

    public void setInputUserIds(String InputUserIds) {
        this.InputUserIds = InputUserIds;
    }

    public Object getUpdateUserIds() {
        return UpdateUserIds;
    }

    public void setUpdateUserIds(Object UpdateUserIds) {
        this.UpdateUserIds = UpdateUserIds;
    }

    public Object getCrouseClassJsonTextList() {
        return CrouseClassJsonTextList;
    }

    public void setCrouseClassJsonTextList(Object CrouseClassJsonTextList) {
        this.CrouseClassJsonTextList = CrouseClassJsonTextList;
    }

}
