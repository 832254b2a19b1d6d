/*
 * Holds one default score setting, a ScoreLimit for an ActivityType, along with creation details,
 * read from JSON by objectFromData.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class MoralDefaultScoreBean {

    /**
     * Id : 04475793-3b74-4c85-9347-aaef3ad87c71
     * ScoreLimit : 3.0
     * ActivityType : 0
     * CreateUserName : 系统数据
     */

    private String Id;
    /**
     * A double field defaults to 0.0, so a limit of 0 after parsing can also mean the key was
     * absent.
     */
    private double ScoreLimit;
    private int ActivityType;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;

    /**
     * Uses a fresh Gson instance that matches keys to field names exactly; null or empty input
     * gives null, malformed JSON throws JsonSyntaxException, and absent keys leave ScoreLimit and
     * ActivityType at 0.
     */
    public static MoralDefaultScoreBean objectFromData(String str) {

        return new Gson().fromJson(str, MoralDefaultScoreBean.class);
    }


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public double getScoreLimit() {
        return ScoreLimit;
    }

    public void setScoreLimit(double ScoreLimit) {
        this.ScoreLimit = ScoreLimit;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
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
}
