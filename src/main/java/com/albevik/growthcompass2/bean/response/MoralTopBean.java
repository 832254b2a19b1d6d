/*
 * Holds one ranking entry for a class or a student, with an id, name, TotalScore and ZP, parsed by
 * objectFromData with Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;

public class MoralTopBean extends BaseBean {

    /**
     * Id : 1d1e9b30-bae5-494f-9920-b5be74a1bd8c
     * Name : 一班
     * TotalScore :
     */

    @SerializedName(alternate = {"ClassId", "StudentId"} ,value = "Id")
    private String id;
    @SerializedName(alternate = {"ClassName", "StudentName"} ,value = "Name")
    private String name;
    private double TotalScore;
    private  String ZP;

    public static MoralTopBean objectFromData(String str) {

        return new Gson().fromJson(str, MoralTopBean.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String Id) {
        this.id = Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
