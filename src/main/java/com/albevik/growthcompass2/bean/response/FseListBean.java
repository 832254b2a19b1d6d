/*
 * Describes one scheduled activity: its name, type, content, date range and period settings, plus
 * creator, student, organization, school and term ids. It also holds completion counts (finished,
 * lagging, not finished, total), an equivalent-time value and two int flags. Every value is stored
 * exactly as set, and none is derived from another field. The class extends BaseBean and
 * implements Serializable.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any added or
 * removed field makes earlier serialized copies fail to load.
 */
public class FseListBean  extends BaseBean implements Serializable {

    private String Id;
    private String ActivityName;
    private int ActivityType;
    private String ActivityContent;
    /**
     * The dates are plain strings and are never parsed or compared, so an EndDate earlier than
     * BeginDate is accepted.
     */
    private String BeginDate;
    private String EndDate;
    /**
     * No check ties PeriodType to PeriodCount; both default to 0 when absent and are stored as
     * given, negatives included.
     */
    private int PeriodType;
    private int PeriodCount;
    private int Status;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String StudentId;
    private String SchoolOrganizationId;
    private String SchoolId;
    private String TermId;

    /**
     * The three counts are independent fields, and none is checked against the others or against
     * TotalCount.
     */
    private int FinishedCount; // 已完成
    private int LagCount; // 滞后完成
    private int NotFinishedCount; // 未完成

    /**
     * Package-private, unlike most fields here, and never computed. For example, with
     * FinishedCount 3, LagCount 1 and NotFinishedCount 2, TotalCount stays 0 unless it is set
     * separately, so it does not become 6.
     */
    int TotalCount; // 总数

    private String TypeName;

    /**
     * An int with no stated unit; no value is derived from it in this class.
     */
    int EquivalentTime;

    /**
     * An int rather than a boolean, so any value is stored as given, and reading it as a yes or no
     * is left to the caller.
     */
    private int CanEdit ;

    /**
     * Also an int flag, kept as given; it stays 0 when never set, which is the same as an explicit
     * 0.
     */
    int IsWholeClassStudent;

    public int getIsWholeClassStudent() {
        return IsWholeClassStudent;
    }

    public void setIsWholeClassStudent(int isWholeClassStudent) {
        IsWholeClassStudent = isWholeClassStudent;
    }

    public int getTotalCount() {
        return TotalCount;
    }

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

    public String getId() {
        return Id;
    }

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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getFinishedCount() {
        return FinishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        FinishedCount = finishedCount;
    }

    public int getLagCount() {
        return LagCount;
    }

    public void setLagCount(int lagCount) {
        LagCount = lagCount;
    }

    public int getNotFinishedCount() {
        return NotFinishedCount;
    }

    public void setNotFinishedCount(int notFinishedCount) {
        NotFinishedCount = notFinishedCount;
    }

    public int getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(int canEdit) {
        CanEdit = canEdit;
    }
}
