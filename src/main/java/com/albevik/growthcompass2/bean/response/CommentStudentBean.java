/*
 * Holds one student entry with Id, XM, XH, ZP and the flags IsTermCommented and IsYearCommented,
 * parsed from JSON by objectFromData and Serializable for Java serialization.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class CommentStudentBean implements java.io.Serializable {

    private String Id;
    private String XM;
    private String XH;
    private String ZP;
    /**
     * A missing key leaves either flag false, so absence reads the same as an explicit false.
     */
    private boolean IsTermCommented;
    private boolean IsYearCommented;

    /**
     * Uses a default Gson, so JSON keys must match the capitalised field names exactly; a null or
     * empty string returns null.
     */
    public static CommentStudentBean objectFromData(String str) {

        return new Gson().fromJson(str, CommentStudentBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public boolean isIsTermCommented() {
        return IsTermCommented;
    }

    public void setIsTermCommented(boolean isTermCommented) {
        IsTermCommented = isTermCommented;
    }

    public boolean isIsYearCommented() {
        return IsYearCommented;
    }

    public void setIsYearCommented(boolean isYearCommented) {
        IsYearCommented = isYearCommented;
    }

}
