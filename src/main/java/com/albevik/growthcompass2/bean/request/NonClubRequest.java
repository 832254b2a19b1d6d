/*
 * Holds the fields of an activity request: name, index id, begin and end dates, school, term,
 * logo, creator, remark and a point total, plus four lists of nested records for award titles,
 * level bands, supervisors and grades. The outer class keeps its fields private behind accessors.
 * The nested static classes expose public fields as well as accessors, so callers may fill them
 * either way. Three nested classes (SuperVisor, SchoolActivitiesLevelSetStr,
 * SchoolActivitiesJoinTitlesStr) group lists of the element records by category, while the outer
 * list fields hold those element records directly. All eight types implement Serializable, which
 * only succeeds at runtime if the List instances stored in them are serializable too.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;
import java.util.List;

public class NonClubRequest extends BaseRequest implements Serializable {
    private String ActivityName;
    private String IndexId;
    /**
     * Both dates are kept as raw strings with no parsing or ordering check, so their format and
     * the rule that BeginDate is not after EndDate are left to whoever fills the request.
     */
    private String BeginDate;
    private String EndDate;
    private String SchoolId;
    private String TermId;
    private String Logo;
    private String CreateUserId;
    private String CreateUserName;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Remark has no access modifier, unlike the other fields, so classes in this package can read
     * or write it directly without going through getRemark or setRemark.
     */
    String Remark;

    public int getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        TotalPoints = totalPoints;
    }

    /**
     * TotalPoints is a primitive int, so it reads 0 until setTotalPoints is called; a real zero
     * cannot be told apart from "never set".
     */
    private int TotalPoints;
    /**
     * Each list field is null until its setter runs, and each setter stores the caller's list
     * reference itself, so later changes to that list are visible through this request.
     */
    private List<SchoolActivitiesJoinTitles> SchoolActivitiesJoinTitlesStr;
    /**
     * Although the name matches the nested class SchoolActivitiesLevelSetStr, this field is a flat
     * List of SchoolActivitiesLevel, not an instance of that grouping class.
     */
    private List<SchoolActivitiesLevel> SchoolActivitiesLevelSetStr;
    /**
     * The field name is singular but it holds a list; each entry is one SchoolActivitySuperVisors
     * record.
     */
    private List<SchoolActivitySuperVisors> SchoolActivitySuperVisor;
    /**
     * Each entry pairs a grade code with a grade name and a MultiSchoolType int.
     */
    private List<SchoolActivitiesJoinOrganizationApp> SchoolGradeStrs;

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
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

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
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

    public List<SchoolActivitiesJoinOrganizationApp> getSchoolGradeStrs() {
        return SchoolGradeStrs;
    }

    public void setSchoolGradeStrs(List<SchoolActivitiesJoinOrganizationApp> schoolGradeStrs) {
        SchoolGradeStrs = schoolGradeStrs;
    }

    public List<SchoolActivitySuperVisors> getSchoolActivitySuperVisor() {
        return SchoolActivitySuperVisor;
    }

    /**
     * The parameter is named after the plural element type; the assignment still targets the
     * singular field SchoolActivitySuperVisor.
     */
    public void setSchoolActivitySuperVisor(List<SchoolActivitySuperVisors> SchoolActivitySuperVisors) {
        SchoolActivitySuperVisor = SchoolActivitySuperVisors;
    }

    public List<SchoolActivitiesLevel> getSchoolActivitiesLevelSetStr() {
        return SchoolActivitiesLevelSetStr;
    }

    public void setSchoolActivitiesLevelSetStr(List<SchoolActivitiesLevel> schoolActivitiesLevelSetStr) {
        SchoolActivitiesLevelSetStr = schoolActivitiesLevelSetStr;
    }

    public List<SchoolActivitiesJoinTitles> getSchoolActivitiesJoinTitlesStr() {
        return SchoolActivitiesJoinTitlesStr;
    }

    public void setSchoolActivitiesJoinTitlesStr(List<SchoolActivitiesJoinTitles> schoolActivitiesJoinTitlesStr) {
        SchoolActivitiesJoinTitlesStr = schoolActivitiesJoinTitlesStr;
    }

    /**
     * One person attached to the activity, identified by AttendId and AttendName. MemberType and
     * SuperType are plain ints whose values are not interpreted anywhere in this class, and both
     * are 0 until set.
     */
    public static class SchoolActivitySuperVisors implements Serializable {
        public String AttendId;
        public String AttendName;

        public int MemberType;

        public int SuperType;

        public String getAttendId() {
            return AttendId;
        }

        public void setAttendId(String AttendId) {
            this.AttendId = AttendId;
        }

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int MemberType) {
            this.MemberType = MemberType;
        }

        public int getSuperType() {
            return SuperType;
        }

        public void setSuperType(int SuperType) {
            this.SuperType = SuperType;
        }

        public String getAttendName() {
            return AttendName;
        }

        public void setAttendName(String attendName) {
            AttendName = attendName;
        }
    }

    /**
     * One grade the activity is offered to, given as a GradeCode and GradeName pair plus an int
     * MultiSchoolType that is 0 until set.
     */
    public static class SchoolActivitiesJoinOrganizationApp implements Serializable {
        public String GradeCode;

        public String GradeName;

        public int MultiSchoolType;


        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public int getMultiSchoolType() {
            return MultiSchoolType;
        }

        public void setMultiSchoolType(int MultiSchoolType) {
            this.MultiSchoolType = MultiSchoolType;
        }
    }

    /**
     * One level band, with a display name, a logo string and two ints. LowStarCount reads as a
     * lower star threshold, but nothing here compares or orders bands by it.
     */
    public static class SchoolActivitiesLevel implements Serializable {
        public String LevelName;
        public int LowStarCount;
        public int LevelType;

        public String Logo;

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public int getLowStarCount() {
            return LowStarCount;
        }

        public void setLowStarCount(int lowStarCount) {
            LowStarCount = lowStarCount;
        }

        public int getLevelType() {
            return LevelType;
        }

        public void setLevelType(int levelType) {
            LevelType = levelType;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }
    }

    /**
     * One award title, with a name, a logo, a LimitCount and two int classifiers, TitleLevel and
     * TitleType. This class enforces no limit; LimitCount is stored only.
     */
    public static class SchoolActivitiesJoinTitles implements Serializable {
        public String AwardsName;
        public int LimitCount;

        public String Logo;

        public int TitleLevel;

        public int TitleType;

        public String getAwardsName() {
            return AwardsName;
        }

        public void setAwardsName(String AwardsName) {
            this.AwardsName = AwardsName;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public int getTitleLevel() {
            return TitleLevel;
        }

        public void setTitleLevel(int TitleLevel) {
            this.TitleLevel = TitleLevel;
        }

        public int getTitleType() {
            return TitleType;
        }

        public void setTitleType(int TitleType) {
            this.TitleType = TitleType;
        }
    }

    /**
     * Splits SchoolActivitySuperVisors records into three separate lists named input, review and
     * manager. Its fields have package access, and each list is null until set.
     */
    public static class SuperVisor implements Serializable {
        List<SchoolActivitySuperVisors> inputData;
        List<SchoolActivitySuperVisors> reviewData;
        List<SchoolActivitySuperVisors> mangerData;

        public List<SchoolActivitySuperVisors> getInputData() {
            return inputData;
        }

        public void setInputData(List<SchoolActivitySuperVisors> inputData) {
            this.inputData = inputData;
        }

        public List<SchoolActivitySuperVisors> getReviewData() {
            return reviewData;
        }

        public void setReviewData(List<SchoolActivitySuperVisors> reviewData) {
            this.reviewData = reviewData;
        }

        public List<SchoolActivitySuperVisors> getMangerData() {
            return mangerData;
        }

        public void setMangerData(List<SchoolActivitySuperVisors> mangerData) {
            this.mangerData = mangerData;
        }
    }

    /**
     * Splits SchoolActivitiesLevel records into a class list and a person list. Both lists are
     * null until their setters run.
     */
    public static class SchoolActivitiesLevelSetStr implements Serializable {
        List<SchoolActivitiesLevel> classLevel;
        List<SchoolActivitiesLevel> personLevel;

        public List<SchoolActivitiesLevel> getClassLevel() {
            return classLevel;
        }

        public void setClassLevel(List<SchoolActivitiesLevel> classLevel) {
            this.classLevel = classLevel;
        }

        public List<SchoolActivitiesLevel> getPersonLevel() {
            return personLevel;
        }

        public void setPersonLevel(List<SchoolActivitiesLevel> personLevel) {
            this.personLevel = personLevel;
        }
    }

    /**
     * Splits SchoolActivitiesJoinTitles records into class and person lists. The second field is
     * spelled persionData, and its accessors follow that spelling.
     */
    public static class SchoolActivitiesJoinTitlesStr implements Serializable {
        List<SchoolActivitiesJoinTitles> classData;
        List<SchoolActivitiesJoinTitles> persionData;

        public List<SchoolActivitiesJoinTitles> getClassData() {
            return classData;
        }

        public void setClassData(List<SchoolActivitiesJoinTitles> classData) {
            this.classData = classData;
        }

        public List<SchoolActivitiesJoinTitles> getPersionData() {
            return persionData;
        }

        public void setPersionData(List<SchoolActivitiesJoinTitles> persionData) {
            this.persionData = persionData;
        }
    }
}
