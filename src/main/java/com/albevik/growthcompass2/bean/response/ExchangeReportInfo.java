/*
 * Holds one class's counts, namely an id, a name, an exchange count and a transaction count, and
 * builds itself from a JSON string with Gson, matching each key to the field of the same name.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ExchangeReportInfo {

    private String ClassId;
    private String ClassName;
    /**
     * The counts are ints: a missing key leaves 0, and a non-integer number makes the parse fail.
     */
    private int ExchangeCount;
    private int TransactionCount;

    public static ExchangeReportInfo objectFromData(String str) {

        return new Gson().fromJson(str, ExchangeReportInfo.class);
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    public int getTransactionCount() {
        return TransactionCount;
    }

    public void setTransactionCount(int transactionCount) {
        TransactionCount = transactionCount;
    }
}
