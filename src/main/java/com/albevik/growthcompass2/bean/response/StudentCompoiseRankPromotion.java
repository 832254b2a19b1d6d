/*
 * Pairs a star count with an icon string as one promotion setting. objectFromData parses it from
 * JSON through Gson, and StudentCompoiseRankRoot lists these in PromotionSetList.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class StudentCompoiseRankPromotion {

    private int StartCount;
    private String Icon;

    public static StudentCompoiseRankPromotion objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankPromotion.class);
    }

    public int getStartCount() {
        return StartCount;
    }

    public void setStartCount(int StartCount) {
        this.StartCount = StartCount;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }
}
