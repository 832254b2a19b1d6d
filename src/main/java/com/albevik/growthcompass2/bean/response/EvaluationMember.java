/*
 * Represents a person in an indexed member list, parsed from JSON and sortable by the pinyin of
 * the name. Several key spellings map onto name and photo. getOrderName, an override of the
 * superclass method, returns the raw name, and compareTo orders members by pinyin. Two flags,
 * isCheck and isTag, are changed only through their setters.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.utils.PinyinUtils;

import java.io.Serializable;

public class EvaluationMember extends BaseIndexBean implements Serializable,Cloneable,Comparable {
    private String Id;
    /**
     * Any of "name", "Name" or "XM" fills this field; if several appear, the last one read wins.
     */
    @SerializedName(value = "name",alternate = {"Name","XM"})
    private String name;
    private String XH;
    private String XMPY;
    /**
     * Filled from "photo", "logo" or "ZP", with the same rule that the last key read wins.
     */
    @SerializedName(value = "photo",alternate = {"logo","ZP"})
    private String photo;
    private double Score;
    boolean isCheck;
    boolean isTag;

    /**
     * Gson calls this no-argument constructor when parsing, so fields start at their defaults
     * before the JSON keys are applied.
     */
    public EvaluationMember() {
    }

    public EvaluationMember(String id, String name, String XH, String XMPY, String photo, double score) {
        Id = id;
        this.name = name;
        this.XH = XH;
        this.XMPY = XMPY;
        this.photo = photo;
        Score = score;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getXMPY() {
        return XMPY;
    }

    public void setXMPY(String XMPY) {
        this.XMPY = XMPY;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Throws ClassCastException when o is not an EvaluationMember. Both names are converted
        // with PinyinUtils and compared as plain, case-sensitive strings.
        EvaluationMember molde= (EvaluationMember) o;
        String pinyin1 = PinyinUtils.toPinyin(name);
        String pinyin2 = PinyinUtils.toPinyin(molde.getName());
        return pinyin1.compareTo(pinyin2);
    }

    @Override
    public String getOrderName() {
        return name;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
