/*
 * Holds one prize-level record parsed from JSON by objectFromData, with a level name, an integer
 * score and counts, creator details and two loosely typed Object fields. The class only stores
 * values, and nothing relates Score, Levelcount and PrizeCount to one another.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class HonourReportPrizeBean {

    private String Id;
    private String LevelName;
    private int Score;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    /**
     * Unlike its neighbours this field starts lower-case, so Gson fills it only from a JSON key
     * spelled "studentId"; a "StudentId" key is ignored.
     */
    private Object studentId;
    private int Levelcount;
    /**
     * Typed as Object, so Gson stores a map, list, string or double here depending on the JSON
     * value.
     */
    private Object StudentTitlesInfo;

    String PrizeName;

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String prizeName) {
        PrizeName = prizeName;
    }

    /**
     * Declared after the accessors above but parsed like any other field; an absent key leaves it
     * 0.
     */
    int PrizeCount;



    public int getPrizeCount() {
        return PrizeCount;
    }

    public void setPrizeCount(int prizeCount) {
        PrizeCount = prizeCount;
    }
    /**
     * New Gson per call; a JSON number such as 2.5 for an int field like Score makes Gson throw,
     * while 2.0 is accepted.
     */
    public static HonourReportPrizeBean objectFromData(String str) {

        return new Gson().fromJson(str, HonourReportPrizeBean.class);
    }
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public Object getStudentId() {
        return studentId;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public int getLevelcount() {
        return Levelcount;
    }

    public void setLevelcount(int Levelcount) {
        this.Levelcount = Levelcount;
    }

    public Object getStudentTitlesInfo() {
        return StudentTitlesInfo;
    }

    public void setStudentTitlesInfo(Object StudentTitlesInfo) {
        this.StudentTitlesInfo = StudentTitlesInfo;
    }
}
