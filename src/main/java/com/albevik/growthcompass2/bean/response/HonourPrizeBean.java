/*
 * Holds one prize record parsed from JSON by objectFromData, with names, content, creation and
 * verification details kept as raw strings. No field is parsed or checked here, so time values
 * stay in whatever text form the JSON gave.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class HonourPrizeBean {

    private String Id;
    private String PrizeName;
    private String PrizeContent;
    private String StudentName;
    private String StudentZp;
    private String CreateName;
    /**
     * CreateTime and Verifytime differ in case after their first letter; Gson matches keys
     * exactly, so the JSON must spell "Verifytime" with a lower-case t for that field to fill.
     */
    private String CreateTime;
    private String VerifyStatus;
    private String VerifyUserName;
    private String Verifytime;
    /**
     * Package-private, but Gson reflection fills it just like the private fields when a WdName key
     * is present.
     */
    String WdName;

    public String getWdName() {
        return WdName;
    }

    public void setWdName(String wdName) {
        WdName = wdName;
    }
    /**
     * Creates a fresh Gson per call and returns a new bean; keys missing from the JSON leave their
     * fields null.
     */
    public static HonourPrizeBean objectFromData(String str) {

        return new Gson().fromJson(str, HonourPrizeBean.class);
    }
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public String getPrizeContent() {
        return PrizeContent;
    }

    public void setPrizeContent(String PrizeContent) {
        this.PrizeContent = PrizeContent;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getStudentZp() {
        return StudentZp;
    }

    public void setStudentZp(String StudentZp) {
        this.StudentZp = StudentZp;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(String VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getVerifyUserName() {
        return VerifyUserName;
    }

    public void setVerifyUserName(String VerifyUserName) {
        this.VerifyUserName = VerifyUserName;
    }

    public String getVerifytime() {
        return Verifytime;
    }

    public void setVerifytime(String Verifytime) {
        this.Verifytime = Verifytime;
    }
}
