/*
 * Holds one star record parsed from JSON by objectFromData: a student name, week and type numbers,
 * a creation time, a star type string, a fractional Stars value and an integer StarsCount. Several
 * ids are typed as Object, so their runtime form depends on the JSON rather than on this class. No
 * method computes anything; getters return exactly what Gson or a setter stored.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class HonourReportStarBean {

    /**
     * Gson puts a String here for a JSON string, a Double for a JSON number and null for null or
     * an absent key, so ids must be compared with their runtime type in mind.
     */
    private Object Id;
    private Object StudentId;
    private String StudentName;
    private Object TermId;
    /**
     * The int fields read 0 when their key is missing, which cannot be told apart from a real 0 in
     * the data.
     */
    private int GrowthSetType;
    private int MemberType;
    private Object SchoolOrganizationId;
    private Object SchoolOrganizationName;
    private Object SchoolId;
    private Object WeekId;
    private int WeekNo;
    private String CreateTime;
    /**
     * The t after Stars is lower-case, and the JSON key must match that spelling exactly.
     */
    private String Starstype;
    /**
     * A double, so halves such as 2.5 survive parsing, unlike the int StarsCount.
     */
    double Stars;

    String StarsName;

    public String getStarsName() {
        return StarsName;
    }

    public void setStarsName(String starsName) {
        StarsName = starsName;
    }

    /**
     * Declared among the methods but still filled by Gson from a "StarsCount" key; it has no tie
     * to Stars.
     */
    private int StarsCount;
    public static HonourReportStarBean objectFromData(String str) {

        return new Gson().fromJson(str, HonourReportStarBean.class);
    }
    public double getStars() {
        return Stars;
    }

    public void setStars(double stars) {
        Stars = stars;
    }
    public Object getId() {
        return Id;
    }

    public void setId(Object Id) {
        this.Id = Id;
    }

    public Object getStudentId() {
        return StudentId;
    }

    public void setStudentId(Object StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public Object getTermId() {
        return TermId;
    }

    public void setTermId(Object TermId) {
        this.TermId = TermId;
    }

    public int getGrowthSetType() {
        return GrowthSetType;
    }

    public void setGrowthSetType(int GrowthSetType) {
        this.GrowthSetType = GrowthSetType;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public Object getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(Object SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public Object getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(Object SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public Object getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Object SchoolId) {
        this.SchoolId = SchoolId;
    }

    public Object getWeekId() {
        return WeekId;
    }

    public void setWeekId(Object WeekId) {
        this.WeekId = WeekId;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int WeekNo) {
        this.WeekNo = WeekNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getStarstype() {
        return Starstype;
    }

    public void setStarstype(String Starstype) {
        this.Starstype = Starstype;
    }

    public int getStarsCount() {
        return StarsCount;
    }

    public void setStarsCount(int StarsCount) {
        this.StarsCount = StarsCount;
    }
}
