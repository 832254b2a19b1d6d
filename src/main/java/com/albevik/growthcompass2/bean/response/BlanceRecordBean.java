/*
 * Holds one record of a named score change with its type, time and description text.
 * objectFromData parses it from a JSON string through a fresh Gson instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class BlanceRecordBean {

    private String Name;
    private double ScoreChange;
    /**
     * This int stays 0 when the JSON omits it, and no values are checked.
     */
    private int ChangeType;
    private String CreateTime;
    /**
     * Gson fills this field only from a JSON key spelled Descprition exactly as here, since no
     * other name is declared for it.
     */
    private String Descprition;

    public static BlanceRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, BlanceRecordBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getScoreChange() {
        return ScoreChange;
    }

    public void setScoreChange(double ScoreChange) {
        this.ScoreChange = ScoreChange;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int ChangeType) {
        this.ChangeType = ChangeType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDescprition() {
        return Descprition;
    }

    public void setDescprition(String Descprition) {
        this.Descprition = Descprition;
    }
}
