/*
 * Holds the fields parsed from a QR payload's JSON through objectFromData. It is a plain object
 * and not a DataSupport, so it is never stored by LitePal. code accepts several key spellings, and
 * the other fields match their keys exactly. Public fields can be read directly as well as through
 * the getters.
 */
package com.albevik.growthcompass2.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class QRCodeBean {

    String RedisKey;
    /**
     * Gson fills code from codeType, CodeType or Code, and the last one read wins. If none is
     * present, code stays 0.
     */
    @SerializedName(alternate = {"CodeType", "Code"}, value = "codeType")
    int code;
    String Id;
    String XM;
    String ClassId;
    /**
     * Public fields sit beside package-private ones. Absent string keys stay null and absent int
     * keys stay 0.
     */
    public String TermId;
    public int EvaltionActiveType;
    public String CourseId;
    public String IndexId;
    public String ActivityId;
    public String QrCodeGuiId;
    public String SchoolId;

    /**
     * Gson throws JsonSyntaxException on malformed input and skips keys that have no matching
     * field.
     */
    public static QRCodeBean objectFromData(String str) {

        return new Gson().fromJson(str, QRCodeBean.class);
    }

    public String getRedisKey() {
        return RedisKey;
    }

    public void setRedisKey(String RedisKey) {
        this.RedisKey = RedisKey;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getEvaltionActiveType() {
        return EvaltionActiveType;
    }

    public void setEvaltionActiveType(int EvaltionActiveType) {
        this.EvaltionActiveType = EvaltionActiveType;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getQrCodeGuiId() {
        return QrCodeGuiId;
    }

    public void setQrCodeGuiId(String QrCodeGuiId) {
        this.QrCodeGuiId = QrCodeGuiId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
