/*
 * Adds a single SearchName string to BaseRequest; it stays null until setSearchName is called.
 */
package com.albevik.growthcompass2.bean.request;

public class SchoolListRequest extends BaseRequest {

    String SearchName;

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
