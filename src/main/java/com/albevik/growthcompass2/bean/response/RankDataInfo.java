/*
 * Holds one growth entry with an id, a logo and a count, parsed from JSON by objectFromData.
 * Equality and hash code depend on GrowthId alone, so two entries with the same id but different
 * Logo or Count are equal, and a HashSet or List.contains treats them as one.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class RankDataInfo {

    private String GrowthId;
    private String Logo;
    private int Count;

    public static RankDataInfo objectFromData(String str) {

        return new Gson().fromJson(str, RankDataInfo.class);
    }

    public String getGrowthId() {
        return GrowthId;
    }

    public void setGrowthId(String GrowthId) {
        this.GrowthId = GrowthId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof keeps a subclass instance from equalling
        // a RankDataInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;

        }

        RankDataInfo that = (RankDataInfo) o;

        return GrowthId.equals(that.GrowthId);
    }

    @Override
    public int hashCode() {
        return GrowthId.hashCode();
    }
}
