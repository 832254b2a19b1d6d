/*
 * Models one research group parsed by Gson, with its course, school scope, grade level, creator
 * and type. It implements ItemTextProvider, so code that takes that interface can show Name as the
 * item's text without knowing this class.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.callback.ItemTextProvider;

public class ResearchGroupBean implements ItemTextProvider {

    /**
     * Fields map to JSON keys spelled exactly as declared, with a capital first letter; missing
     * int fields such as OrderNum and Type stay 0.
     */
    private String Id;
    private String Name;
    private String CourseId;
    private String CourseName;
    /**
     * Stored as read; nothing here sorts by it.
     */
    private int OrderNum;
    private int MultiSchoolType;
    private String AreaProvinceSchoolId;
    private String AreaProvinceSchoolName;
    private int GradeHierarchy;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept as the raw server string; nothing here parses it into a date.
     */
    private String CreateTime;
    private int Type;

    /**
     * Null or empty input returns null, and malformed JSON throws.
     */
    public static ResearchGroupBean objectFromData(String str) {

        return new Gson().fromJson(str, ResearchGroupBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String areaProvinceSchoolId) {
        AreaProvinceSchoolId = areaProvinceSchoolId;
    }

    public String getAreaProvinceSchoolName() {
        return AreaProvinceSchoolName;
    }

    public void setAreaProvinceSchoolName(String areaProvinceSchoolName) {
        AreaProvinceSchoolName = areaProvinceSchoolName;
    }

    public int getGradeHierarchy() {
        return GradeHierarchy;
    }

    public void setGradeHierarchy(int gradeHierarchy) {
        GradeHierarchy = gradeHierarchy;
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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returns the same value as getId and pairs with getItemText, so a caller gets both the id and
     * the label of this group.
     */
    public String getItemId() {
        return Id;
    }

    /**
     * Returns Name, or null when the payload had no "Name" key.
     */
    @Override
    public String getItemText() {
        return Name;
    }
}
