/*
 * Holds the filter and payload fields for elective requests in one object: term, school, class,
 * curricula, student, teacher, category, audit and activity codes, dates and time bounds. It also
 * holds lists of members, evaluation records and attendance records. It extends BaseRequest and
 * has only getters and setters, so nothing is validated. Unset object fields stay null and unset
 * ints stay 0, so a reader cannot tell an int set to 0 from one never set.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesInfo;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;

import java.util.List;

public class ElectiveRequest extends BaseRequest {

    String TermId;
    String SchoolId;
    String ClassId;
    String CurriculaId;
    String StudentId;
    /**
     * Id and Ids are independent fields; nothing here derives one from the other or keeps them in
     * step.
     */
    String Id;
    String RecordDate;
    String CategoryId;
    String IndexId;
    String GroupId;
    int MemberType;
    String MemberId;
    /**
     * AuditStatus and AuditStat are two separate ints, each with its own getter and setter.
     * Setting one leaves the other unchanged.
     */
    int AuditStatus;
    String TeacherId;
    /**
     * ActivityType, PeriodType, MemberType, MemberJoinType, Gender and CancelType are unchecked
     * int codes. Any value is stored as given, and 0 is the default when unset.
     */
    int ActivityType;
    int PeriodType;
    String CategoryName;
    String Description;
    String CreateUserId;
    String CreateUserName;
    String ActivityId;
    String TeacherName;
    int Gender;
    int MemberJoinType;
    /**
     * Date, BeginTime, EndTime and RecordDate are plain strings. Neither format nor order is
     * checked here, so an end time earlier than the begin time is kept as given.
     */
    String Date;
    String BeginTime;
    String EndTime;
    String Ids;
    int AuditStat;
    int CancelType;

    /**
     * All three lists are kept by reference: setters store the caller's list and getters return
     * that same list. Edits made after setting are therefore visible in the request.
     */
    List<ElectiveMember> MemberList;
    /**
     * EvaluationIdList holds whole ElectiveRecordBean objects rather than id strings, so each
     * element carries that bean's full data.
     */
    List<ElectiveRecordBean> EvaluationIdList;
    List<AfterSchoolAttendancesInfo> StudentRecordData;


    public int getCancelType() {
        return CancelType;
    }

    public void setCancelType(int cancelType) {
        CancelType = cancelType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public int getAuditStat() {
        return AuditStat;
    }

    public void setAuditStat(int auditStat) {
        AuditStat = auditStat;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getMemberJoinType() {
        return MemberJoinType;
    }

    public void setMemberJoinType(int memberJoinType) {
        MemberJoinType = memberJoinType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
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

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public List<AfterSchoolAttendancesInfo> getStudentRecordData() {
        return StudentRecordData;
    }

    public void setStudentRecordData(List<AfterSchoolAttendancesInfo> studentRecordData) {
        StudentRecordData = studentRecordData;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<ElectiveMember> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<ElectiveMember> memberList) {
        MemberList = memberList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }


    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public List<ElectiveRecordBean> getEvaluationIdList() {
        return EvaluationIdList;
    }

    public void setEvaluationIdList(List<ElectiveRecordBean> evaluationIdList) {
        EvaluationIdList = evaluationIdList;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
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

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getCurriculaId() {
        return CurriculaId;
    }

    public void setCurriculaId(String curriculaId) {
        CurriculaId = curriculaId;
    }
}
