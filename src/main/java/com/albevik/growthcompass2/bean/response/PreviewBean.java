/*
 * Holds a total count, a today count and a remark, parsed from JSON by objectFromData, where Gson
 * matches keys to the field names TotalCount, TodayCount and Remark exactly. Absent counts stay 0
 * and an absent remark stays null.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class PreviewBean {

    private int TotalCount;
    private int TodayCount;
    private String Remark;

    public static PreviewBean objectFromData(String str) {

        return new Gson().fromJson(str, PreviewBean.class);
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTodayCount() {
        return TodayCount;
    }

    public void setTodayCount(int TodayCount) {
        this.TodayCount = TodayCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
