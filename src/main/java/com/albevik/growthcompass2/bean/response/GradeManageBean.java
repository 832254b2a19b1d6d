/*
 * Carries one exam's settings as plain values: term and type codes, input times, school, creator,
 * course lists, grade lists and recording options. It extends BaseBean and implements
 * Serializable, so a whole instance can be written out with Java serialization and read back. No
 * method computes anything; each getter returns the field as last set.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class GradeManageBean extends BaseBean implements Serializable {

    private String Id;
    private String ExamName;
    private String XQM;
    /**
     * KSXZM is an int, so it holds a numeric code and reads as 0 until set.
     */
    private int KSXZM;
    /**
     * Both times are held as strings, with no parsing or format check here.
     */
    private String InputBeginTime;
    private String CJLRSJ;
    private String AreaSchoolId;
    private String AreaSchoolName;
    /**
     * Object fields are written by Java serialization too, so a value placed in them that is not
     * Serializable makes writing the instance fail with NotSerializableException.
     */
    private Object Remark;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * Course ids and names are single strings; any splitting into separate courses happens outside
     * this class, and the two strings are not checked against each other.
     */
    private String CourseIds;
    private String CourseNames;
    private int MultiSchoolType;
    /**
     * GradeHierarchys and GradeHierarchys1 are independent fields; setting one leaves the other
     * unchanged.
     */
    private String GradeHierarchys;
    private String GradeHierarchys1;
    private Object CrouseClassJsonText;
    /**
     * ScoresRecordingType and MultiSchoolType read as 0 until set.
     */
    private int ScoresRecordingType;
    /**
     * InputUserIds is a String while UpdateUserIds is an Object, so the two cannot be compared or
     * merged without checking UpdateUserIds' runtime type.
     */
    private String InputUserIds;
    private Object UpdateUserIds;
    private Object CrouseClassJsonTextList;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public String getXQM() {
        return XQM;
    }

    public void setXQM(String XQM) {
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

    /**
     * Setters store the reference given, so a list or map passed in stays shared with the caller.
     */
    public void setCrouseClassJsonTextList(Object CrouseClassJsonTextList) {
        this.CrouseClassJsonTextList = CrouseClassJsonTextList;
    }
}
