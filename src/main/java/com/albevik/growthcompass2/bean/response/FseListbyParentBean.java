/*
 * Holds a record with a name, a type code, content text, a date range, period settings, a status,
 * completion counts, a total, an edit flag, and a RecordId/RecordStatus pair, all filled by Gson
 * from JSON. Each method only returns or overwrites one field. Counts and flags are therefore
 * exactly what the JSON supplied and are not checked against each other.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

/**
 * Extends BaseBean and implements Serializable, so an instance can be passed whole where Java
 * serialization is used.
 */
public class FseListbyParentBean extends BaseBean implements Serializable {

    private String Id;
    private String ActivityName;
    private int ActivityType;
    private String ActivityContent;
    private String BeginDate;
    private String EndDate;
    private int PeriodType;
    private int PeriodCount;
    private int Status;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * Typed Object, so a JSON string arrives as a String and a number as a Double; callers must
     * check the type before casting.
     */
    private Object StudentId;
    private String SchoolOrganizationId;
    private String SchoolId;
    private String TermId;
    /**
     * A missing key leaves each of these counts at 0, so all-zero counts can also mean the JSON
     * omitted them.
     */
    private int FinishedCount;
    private int LagCount;
    private int NotFinishedCount;
    /**
     * An int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int CanEdit;
    /**
     * This field and RecordId, EquivalentTime, TotalCount and IsWholeClassStudent have package
     * access rather than private. Code in the same package can read or write them directly,
     * bypassing the setters.
     */
    int RecordStatus;
    String RecordId;
    int EquivalentTime;
    private String TypeName;
    int TotalCount;

    public int getIsWholeClassStudent() {
        return IsWholeClassStudent;
    }

    /**
     * The lower-case parameter does not shadow the capitalised field, so the bare assignment
     * reaches the field without this.
     */
    public void setIsWholeClassStudent(int isWholeClassStudent) {
        IsWholeClassStudent = isWholeClassStudent;
    }

    /**
     * Declared after its accessors; source order does not matter to Java or to Gson, which matches
     * the field by name.
     */
    int IsWholeClassStudent;

    public int getTotalCount() {
        return TotalCount;
    }

    /**
     * Stores the total as given; it is not compared with FinishedCount, LagCount or
     * NotFinishedCount.
     */
    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getEquivalentTime() {
        return EquivalentTime;
    }

    public void setEquivalentTime(int equivalentTime) {
        EquivalentTime = equivalentTime;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        RecordStatus = recordStatus;
    }

    public String getId() {
        return Id;
    }

    /**
     * Here the parameter shares the field's name, so this. is required for the assignment to reach
     * the field.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getActivityContent() {
        return ActivityContent;
    }

    public void setActivityContent(String ActivityContent) {
        this.ActivityContent = ActivityContent;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int PeriodType) {
        this.PeriodType = PeriodType;
    }

    public int getPeriodCount() {
        return PeriodCount;
    }

    public void setPeriodCount(int PeriodCount) {
        this.PeriodCount = PeriodCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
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

    public Object getStudentId() {
        return StudentId;
    }

    public void setStudentId(Object StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getFinishedCount() {
        return FinishedCount;
    }

    public void setFinishedCount(int FinishedCount) {
        this.FinishedCount = FinishedCount;
    }

    public int getLagCount() {
        return LagCount;
    }

    public void setLagCount(int LagCount) {
        this.LagCount = LagCount;
    }

    public int getNotFinishedCount() {
        return NotFinishedCount;
    }

    public void setNotFinishedCount(int NotFinishedCount) {
        this.NotFinishedCount = NotFinishedCount;
    }

    public int getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(int CanEdit) {
        this.CanEdit = CanEdit;
    }
}
