/*
 * Holds a named count with a remark, either parsed from JSON through `objectFromData` or built
 * directly through the three-argument constructor.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ActivityAuditBean {

    private String Id;
    private String Name;
    private int Count;
    /**
     * Unlike the other fields, this one has a lowercase name, so a name-matched JSON key must be
     * "remark".
     */
    String remark;

    public static ActivityAuditBean objectFromData(String str) {

        return new Gson().fromJson(str, ActivityAuditBean.class);
    }

    /**
     * Leaves `Id` null; only the name, count and remark are set here.
     */
    public ActivityAuditBean(String name, int count, String remark) {
        Name = name;
        Count = count;
        this.remark = remark;
    }
    public ActivityAuditBean() {
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }
}
