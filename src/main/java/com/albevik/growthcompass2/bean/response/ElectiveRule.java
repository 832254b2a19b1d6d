/*
 * Describes an elective selection period as parsed from JSON by objectFromData: its name, begin
 * and end dates, a total and per-category limits. Dates arrive as raw strings and are not parsed
 * here. IsSet and IsEnd are plain ints with no checks on their values.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ElectiveRule {

    /**
     * A double, so a fractional JSON value such as 12.5 is kept as sent rather than failing as it
     * would in an int field.
     */
    double SecondSpan;
    int IsSet;
    int IsEnd;
    String EndDate;
    private String PeriodName;
    private String BeginDate;
    private int Total;
    /**
     * Gson builds it from a JSON array of CategoryLimit objects; it is null when the key is
     * missing, so check it before iterating.
     */
    private List<CategoryLimit> CategoryLimitList;

    public static ElectiveRule objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveRule.class);
    }
    public double getSecondSpan() {
        return SecondSpan;
    }

    public void setSecondSpan(double SecondSpan) {
        this.SecondSpan = SecondSpan;
    }

    public int getIsSet() {
        return IsSet;
    }

    public void setIsSet(int isSet) {
        IsSet = isSet;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getPeriodName() {
        return PeriodName;
    }

    public void setPeriodName(String PeriodName) {
        this.PeriodName = PeriodName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<CategoryLimit> getCategoryLimitList() {
        return CategoryLimitList;
    }

    public void setCategoryLimitList(List<CategoryLimit> CategoryLimitList) {
        this.CategoryLimitList = CategoryLimitList;
    }

}
