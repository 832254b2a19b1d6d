/*
 * Holds an exchange summary made of two totals, a comment and a per-class list, parsed from JSON
 * by objectFromData with a fresh Gson instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ExchangeReportBean {

    /**
     * Package-private ints, still filled by Gson from keys of the same name; absent keys leave
     * them at 0.
     */
    int TotalExchangeCount;
    int TotalTransactionCount;
    private String Comment;
    /**
     * Gson reads the declared List<ExchangeReportInfo> type and builds each element as an
     * ExchangeReportInfo; a missing key leaves the list null, not empty.
     */
    private List<ExchangeReportInfo> ExchangeArticleRecordCountList;

    public static ExchangeReportBean objectFromData(String str) {

        return new Gson().fromJson(str, ExchangeReportBean.class);
    }

    public int getTotalExchangeCount() {
        return TotalExchangeCount;
    }

    public void setTotalExchangeCount(int totalExchangeCount) {
        TotalExchangeCount = totalExchangeCount;
    }

    public int getTotalTransactionCount() {
        return TotalTransactionCount;
    }

    public void setTotalTransactionCount(int totalTransactionCount) {
        TotalTransactionCount = totalTransactionCount;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public List<ExchangeReportInfo> getExchangeArticleRecordCountList() {
        return ExchangeArticleRecordCountList;
    }

    public void setExchangeArticleRecordCountList(List<ExchangeReportInfo> exchangeArticleRecordCountList) {
        ExchangeArticleRecordCountList = exchangeArticleRecordCountList;
    }


}
