/*
 * Holds the success and failure counts and the result code of an elective submission, parsed from
 * JSON by objectFromData. Success and Failed are package-private but Gson still fills them, and
 * placing objectFromData between the fields has no effect on parsing.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ElectiveResultBean {
    int Success;
    public static ElectiveResultBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveResultBean.class);
    }

    int Failed;
    /**
     * Stays 0 when the JSON has no "ResultCode" key, so it cannot be told apart from a sent 0.
     */
    private int ResultCode;
    private String ResultMessage;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public int getFailed() {
        return Failed;
    }

    public void setFailed(int Failed) {
        this.Failed = Failed;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }
}
