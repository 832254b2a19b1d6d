/*
 * A level entry (id, category, name, score) parsed from JSON by Gson, which serves as a list item
 * through ItemTextProvider with LevelName as its text.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.callback.ItemTextProvider;

public class HomeworkLeaveBean implements ItemTextProvider {

    private String Id;
    private String CategoryId;
    private String LevelName;
    /**
     * Score is a double, so fractional values from JSON parse without loss.
     */
    private double Score;

    public static HomeworkLeaveBean objectFromData(String str) {

        return new Gson().fromJson(str, HomeworkLeaveBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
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

    /**
     * Returns the same value as getId.
     */
    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText() {
        return LevelName;
    }
}
