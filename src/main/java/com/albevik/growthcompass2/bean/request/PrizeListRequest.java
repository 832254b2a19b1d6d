/*
 * Groups sixteen values (twelve strings and four ints) behind one plain getter and setter each, on
 * top of whatever BaseRequest contributes. Nothing is validated, derived or defaulted beyond
 * Java's own defaults, so the object holds exactly what callers last set. The fields have package
 * access, so other classes in this package can read or change them without going through the
 * accessors.
 */
package com.albevik.growthcompass2.bean.request;

public class PrizeListRequest extends BaseRequest {

    /**
     * AwardHonorType, MemberType, TitleStatus and TitleMemberType are ints that start at 0 and
     * have no unset state, so a reader cannot tell an explicit 0 from a setter that was never
     * called.
     */
    int AwardHonorType;
    /**
     * TitleCategories and TitleLevel are strings and are stored exactly as passed, with no
     * trimming or checking.
     */
    String TitleCategories;
    int MemberType;
    String OrgId;
    String TermId;
    String Id;
    String SchoolId;
    /**
     * BeginDate and EndDate are plain strings that are never parsed here, so their format, and
     * whether BeginDate comes before EndDate, depend entirely on the caller.
     */
    String BeginDate;
    String EndDate;
    String SearchName;
    String TeacherId;
    String ClassId;
    String StudentId;
    String TitleLevel;
    int TitleStatus;
    int TitleMemberType;

    public int getAwardHonorType() {
        return AwardHonorType;
    }

    public void setAwardHonorType(int awardHonorType) {
        AwardHonorType = awardHonorType;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String titleCategories) {
        TitleCategories = titleCategories;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String titleLevel) {
        TitleLevel = titleLevel;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        TitleStatus = titleStatus;
    }

    public int getTitleMemberType() {
        return TitleMemberType;
    }

    public void setTitleMemberType(int titleMemberType) {
        TitleMemberType = titleMemberType;
    }
}
