/*
 * Holds teacher, class, school, group, area-province-school, term and index identifiers, search
 * text and four int codes for one request. Besides extending BaseRequest, it implements
 * Serializable, so an instance can go through Java object serialization. Its own fields are all
 * String or int, so they serialize with it.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field changes that value, and data serialized before the change then fails to
 * deserialize.
 */
public class TanyaPersonalRequest extends BaseRequest implements Serializable {
    String TeacherId;
    String SearchName;
    String TermId;
    String ClassId;
    String SchoolId;
    String GroupId;
    String AreaProvinceSchoolId;
    /**
     * ActivityType, QYPersonReportType, OrderType and WeekNo start at 0, so an unset code and an
     * explicit 0 read the same.
     */
    int ActivityType;
    int QYPersonReportType;
    int OrderType;
    String IndexId;
    /**
     * WeekNo is not range-checked, so any int passes through the setter unchanged.
     */
    int WeekNo;

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String areaProvinceSchoolId) {
        AreaProvinceSchoolId = areaProvinceSchoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getQYPersonReportType() {
        return QYPersonReportType;
    }

    public void setQYPersonReportType(int QYPersonReportType) {
        this.QYPersonReportType = QYPersonReportType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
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
}
