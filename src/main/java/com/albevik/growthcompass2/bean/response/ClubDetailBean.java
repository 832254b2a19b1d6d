/*
 * Holds one entry linking a student to organisation, group, activity and term ids, along with a
 * score, member status, join date, a boolean select flag, a nested SchoolActivities object and a
 * list of further entries of the same type. It extends BaseBean and implements Serializable, as
 * does its inner SchoolActivities class, so a whole tree of entries can pass through Java
 * serialization together. Nothing in it is computed.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in SchoolActivities, so the JVM derives one from each
 * class's shape, and a field change breaks reading data serialized earlier.
 */
public class ClubDetailBean extends BaseBean implements Serializable{

    private String Id;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private String SchoolId;
    private String Photograph;
    private double Score;
    private String GroupName;
    private String ActivityId;
    private String TermId;
    /**
     * MemberStatus is a plain int; the class gives its values no meaning and checks no range.
     */
    private int MemberStatus;
    private String GroupId;
    /**
     * Starts false on every new instance and is tied to no other field; within the class, only
     * isSelect and setSelect touch it.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private String JoinDate;
    /**
     * The field shares its name with its type, the inner class declared below, which Java allows
     * because it resolves the name by context.
     */
    private SchoolActivities SchoolActivities;
    /**
     * A list of the same type, so each entry can hold further entries to any depth. Java
     * serialization writes the whole reachable tree and records a repeated reference only once.
     */
    private List<ClubDetailBean> data;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // The parameter shadows the field, so this is required. Later setters such as setJoinDate
        // use a lower-case parameter and assign directly.
        this.Id = Id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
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

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String Photograph) {
        this.Photograph = Photograph;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(int MemberStatus) {
        this.MemberStatus = MemberStatus;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public List<ClubDetailBean> getData() {
        return data;
    }

    public void setData(List<ClubDetailBean> data) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // getData.
        this.data = data;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String joinDate) {
        JoinDate = joinDate;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an enclosing
     * ClubDetailBean. Serializing it also writes that enclosing bean, and creating one needs an
     * existing ClubDetailBean, as in outer.new SchoolActivities().
     */
    public class SchoolActivities implements Serializable{

        /**
         * Its Id, SchoolId and TermId are separate from the outer bean's fields of the same names,
         * and nothing here keeps them equal.
         */
        private String Id;
        private String ActivityName;
        private int ActivityType;
        private String IndexId;
        /**
         * BeginDate, EndDate and CreateTime are raw strings; nothing parses them or orders the two
         * dates.
         */
        private String BeginDate;
        private String EndDate;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private String SchoolId;
        /**
         * PublicityStatus, ActivityType and IsAudit are ints with no checked range, left at 0
         * until set.
         */
        private int PublicityStatus;
        private String TermId;
        private String Logo;
        private int IsAudit;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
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

        public int getPublicityStatus() {
            return PublicityStatus;
        }

        public void setPublicityStatus(int publicityStatus) {
            PublicityStatus = publicityStatus;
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

        public int getIsAudit() {
            return IsAudit;
        }

        public void setIsAudit(int isAudit) {
            IsAudit = isAudit;
        }
    }
}
