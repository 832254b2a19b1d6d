/*
 * Holds one star award record: a prize name, a creation time and the star value, both kept as
 * strings, and an xjtype code. objectFromData builds it from JSON with Gson, matching keys to the
 * field names exactly as spelled, including CreatTime, and StarsRoot keeps a list of these.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class StarsBean {

    private String PrizeName;
    private String CreatTime;
    private String     Stars;
    private int        xjtype;

    public static StarsBean objectFromData(String str) {

        return new Gson().fromJson(str, StarsBean.class);
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public String getStars() {
        return Stars;
    }

    public void setStars(String Stars) {
        this.Stars = Stars;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public int getXjtype() {
        return xjtype;
    }

    public void setXjtype(int xjtype) {
        this.xjtype = xjtype;
    }
}
