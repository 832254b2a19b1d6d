/*
 * Carries a record Id, an int TitleStatus, the verifying user's id and name, a numeric Score and a
 * description, each behind a plain getter and setter, plus BaseRequest's members.
 */
package com.albevik.growthcompass2.bean.request;

public class PrizeVertifyRequest extends BaseRequest {
    String Id;
    int TitleStatus;
    String VerifyUserId;
    String VerifyUserName;
    /**
     * Score is a double that defaults to 0.0, so an unset score reads as zero; as binary floating
     * point, a value such as 0.1 is stored only approximately.
     */
    double Score;
    String VerifyDescription;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        TitleStatus = titleStatus;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    public String getVerifyUserName() {
        return VerifyUserName;
    }

    public void setVerifyUserName(String verifyUserName) {
        VerifyUserName = verifyUserName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getVerifyDescription() {
        return VerifyDescription;
    }

    public void setVerifyDescription(String verifyDescription) {
        VerifyDescription = verifyDescription;
    }

}
