/*
 * Holds a category id, name and integer limit, parsed from JSON by objectFromData through a new
 * Gson instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class CategoryLimit {

    private String CategoryId;
    private String CategoryName;
    /**
     * This field shares the class's name, which Java allows. Gson fills it from the JSON key
     * CategoryLimit and leaves it at 0 when that key is absent.
     */
    private int CategoryLimit;

    public static CategoryLimit objectFromData(String str) {

        return new Gson().fromJson(str, CategoryLimit.class);
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getCategoryLimit() {
        return CategoryLimit;
    }

    public void setCategoryLimit(int CategoryLimit) {
        this.CategoryLimit = CategoryLimit;
    }
}
