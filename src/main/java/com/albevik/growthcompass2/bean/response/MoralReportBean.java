/*
 * Tree node from ApiService.getMoralReport. SubList holds children of the same type, so code that
 * walks the tree must recurse and handle a null SubList, which is the field's value until it is
 * filled. setType is the only setter, so Type is the only value that can be changed after loading.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

/**
 * 德育报告：一项报告及其子项（SubList）。Type 为 1 表示顶层报告，由 MoralReportModel 设置。
 */
public class MoralReportBean {

    private String Id;
    private String Name;
    private double Score;
    private int Type;
    private List<MoralReportBean> SubList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public double getScore() {
        return Score;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public List<MoralReportBean> getSubList() {
        return SubList;
    }
}
