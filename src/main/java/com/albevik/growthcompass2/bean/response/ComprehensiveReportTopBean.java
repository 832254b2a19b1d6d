/*
 * Read-only entry of the ApiService.fetchReportTops list; it has no setters, so deserialization
 * fills it.
 */
package com.albevik.growthcompass2.bean.response;

/**
 * 综合报告排行前列的一项：名称；Type 为 2 时是学生，Url 为其头像
 */
public class ComprehensiveReportTopBean {

    private String Name;
    private int Type;
    private String Url;

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }
}
