/*
 * Request body for adding an extracurricular activity plan. The outer object carries the dimension
 * type, converted hours, term and which students take part, and nests the plan details in
 * ExtracurricularActivitiesInfo. Gson writes the nested object under the key
 * extracurricularActivitiesInfo and drops that key when it is null. EquivalentTime and TermId
 * exist on both levels as independent fields, so setting one does not fill the other.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 课外活动-添加计划
 */

public class AddPlanRequest extends BaseRequest {

    /**
     * activityDimensionalityType : 课外活动维度类型
     * EquivalentTime : 课外活动转换学时
     * TermId : 学期Id
     * extracurricularActivitiesInfo
     */
    ExtracurricularActivitiesInfo extracurricularActivitiesInfo;
    /**
     * Sent under the lower-case key activityDimensionalityType, unlike EquivalentTime and TermId.
     * All three int fields here go out as 0 when unset.
     */
    int activityDimensionalityType;
    int EquivalentTime;
    String TermId;
    /**
     * 0  全班    use
     * 学生课外活动维度时为0
     * IsWholeClassStudent : 是否是全班学生
     * StudentIds : 学生Ids
     */

    int IsWholeClassStudent;
    /**
     * Student ids travel as a single String, so the caller chooses and builds its format.
     * IsWholeClassStudent, an int, is sent as 0 when never set.
     */
    String StudentIds;

    public int getActivityDimensionalityType() {
        return activityDimensionalityType;
    }

    public void setActivityDimensionalityType(int activityDimensionalityType) {
        this.activityDimensionalityType = activityDimensionalityType;
    }

    public int getEquivalentTime() {
        return EquivalentTime;
    }

    public void setEquivalentTime(int equivalentTime) {
        EquivalentTime = equivalentTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public ExtracurricularActivitiesInfo getExtracurricularActivitiesInfo() {
        return extracurricularActivitiesInfo;
    }

    public void setExtracurricularActivitiesInfo(ExtracurricularActivitiesInfo extracurricularActivitiesInfo) {
        this.extracurricularActivitiesInfo = extracurricularActivitiesInfo;
    }

    public int getIsWholeClassStudent() {
        return IsWholeClassStudent;
    }

    public void setIsWholeClassStudent(int isWholeClassStudent) {
        IsWholeClassStudent = isWholeClassStudent;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    /**
     * Plan details nested inside the request. It does not extend BaseRequest, so it carries no
     * paging info and has no toJson of its own, and it is serialized only as part of the outer
     * object. TypeId is sent although the sample above omits it. Int fields such as ActivityType,
     * PeriodCount and Status go out as 0 when unset.
     */
    public static class ExtracurricularActivitiesInfo {

        /**
         * EquivalentTime : 学时
         * ActivityName : 课外活动-计划添加-测试
         * ActivityType : 课外活动类型
         * ActivityContent : 活动内容
         * BeginDate : 起始日期
         * EndDate : 结束日期
         * PeriodCount : 学时段
         * Status : 活动状态
         * CreateUserId : 创建人Id
         * CreateUserName : 创建人名称
         * SchoolOrganizationId : 班级Id
         * SchoolId : 学校Id
         * TermId : 学期Id
         * StudentId : 学生Id
         */

        String TypeId;
        /**
         * Separate from the outer EquivalentTime. Both are sent, each under the same key name at
         * its own nesting level, and either may hold a different value.
         */
        int EquivalentTime;
        String ActivityName;
        int ActivityType;
        String ActivityContent;
        String BeginDate;
        String EndDate;
        int PeriodCount;
        int Status;
        String CreateUserId;
        String CreateUserName;
        String SchoolOrganizationId;
        String SchoolId;
        String TermId;
        /**
         * A single student id, distinct from the outer StudentIds string. Nothing in this file
         * reconciles the two.
         */
        String StudentId;

        public String getTypeId() {
            return TypeId;
        }

        public void setTypeId(String typeId) {
            TypeId = typeId;
        }

        public int getEquivalentTime() {
            return EquivalentTime;
        }

        public void setEquivalentTime(int equivalentTime) {
            EquivalentTime = equivalentTime;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public void setActivityType(int activityType) {
            ActivityType = activityType;
        }

        public String getActivityContent() {
            return ActivityContent;
        }

        public void setActivityContent(String activityContent) {
            ActivityContent = activityContent;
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

        public int getPeriodCount() {
            return PeriodCount;
        }

        public void setPeriodCount(int periodCount) {
            PeriodCount = periodCount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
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

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }
    }
}
