/*
 * Holds one growth label's id, name, creation time and star count, parses from JSON via
 * objectFromData, and prints its fields through toString.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class LableBean implements Serializable {

    private String GrowthSetId;
    private String GrowthName;
    private String CreateTime;
    private int StarCount;

    public static LableBean objectFromData(String str) {

        return new Gson().fromJson(str, LableBean.class);
    }

    public String getGrowthSetId() {
        return GrowthSetId;
    }

    public void setGrowthSetId(String GrowthSetId) {
        this.GrowthSetId = GrowthSetId;
    }

    public String getGrowthName() {
        return GrowthName;
    }

    public void setGrowthName(String GrowthName) {
        this.GrowthName = GrowthName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getStarCount() {
        return StarCount;
    }

    public void setStarCount(int StarCount) {
        this.StarCount = StarCount;
    }


    /**
     * With GrowthSetId "g1", GrowthName null, CreateTime "t" and StarCount 3 this yields
     * LableBean{GrowthSetId='g1', GrowthName='null', CreateTime='t', StarCount=3}; a null string
     * shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LableBean{" +
                "GrowthSetId='" + GrowthSetId + '\'' +
                ", GrowthName='" + GrowthName + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", StarCount=" + StarCount +
                '}';
    }
}
