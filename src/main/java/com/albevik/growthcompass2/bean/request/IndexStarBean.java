/*
 * Pairs an item's ID and name with its star count, and objectFromData can build one from JSON
 * through Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class IndexStarBean {

    private String ItemId;
    private String ItemName;
    /**
     * A JSON value with a fraction, such as 2.5, cannot fill this int and makes Gson throw.
     */
    private int StarNum;

    public static IndexStarBean objectFromData(String str) {

        return new Gson().fromJson(str, IndexStarBean.class);
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }
}
