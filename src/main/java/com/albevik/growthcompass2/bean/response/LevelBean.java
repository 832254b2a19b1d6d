/*
 * Holds one level record read from JSON, with a name, a numeric score and creation details, and
 * lets list code treat it as a selectable item. objectFromData parses a JSON string with a new
 * Gson instance, which matches each JSON key to the field of the same spelling, so the capitalised
 * field names must stay as they are. getItemId and getItemText hand list code the Id and the
 * LevelName.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.callback.ItemTextProvider;

public class LevelBean extends BaseBean implements ItemTextProvider {

    /**
     * Id : b0cb0254-7bf1-4f24-a564-a52309b47b46
     * LevelName : 舞蹈等级
     * Score : 2.5
     */

    private String Id;
    private String LevelName;
    private double Score;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON; keys absent from the input leave their fields null or 0.
     */
    public static LevelBean objectFromData(String str) {

        return new Gson().fromJson(str, LevelBean.class);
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

    public String getItemId() {
        return Id;
    }

    /**
     * The shown text is LevelName, so a level parsed without that key yields null here.
     */
    @Override
    public String getItemText() {
        return LevelName;
    }
}
