/*
 * Describes one title level: its name, the score attached to it, its creator and school, and a
 * level count. objectFromData builds it from JSON using Gson's default field-name matching.
 * Levelcount and studentId must therefore keep their exact mixed spelling to stay bound to the
 * server keys.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class TitlesLevelInfo {

    /**
     * Levelcount : 1
     * StudentTitlesInfo : null
     * Id : 1
     * LevelName : 嫩模
     * Score : 1.0
     * CreateUserId : e3d234d8ba3b480bb168a2631cb41631
     * CreateUserName : 超级管理员
     * CreateTime : 2017-06-08T16:09:34.1626713+08:00
     * SchoolId : 5eb4fe16-da92-4244-84f9-f8bfde9320f1
     * studentId : null
     */

    private int Levelcount;
    /**
     * Typed as Object, so Gson fills it with whatever shape arrives: null, a String, a Double for
     * any number, a map for an object or a list for an array. Callers must check the runtime type
     * before casting.
     */
    private Object StudentTitlesInfo;
    private String Id;
    private String LevelName;
    private double Score;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    /**
     * Also an Object, read from the lower-case key studentId. A numeric id arrives as a Double,
     * for example 5.0, not as an Integer.
     */
    private Object studentId;

    /**
     * Creates a fresh Gson on each call. It returns null for a null string and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static TitlesLevelInfo objectFromData(String str) {

        return new Gson().fromJson(str, TitlesLevelInfo.class);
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

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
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
