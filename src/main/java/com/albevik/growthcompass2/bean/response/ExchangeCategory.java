/*
 * Holds one category as an Id and a display name, and builds an instance from a JSON string
 * through Gson, whose default field naming matches the keys Id and ArticleCategoryName exactly.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ExchangeCategory {

    private String Id;
    private String ArticleCategoryName;

    public static ExchangeCategory objectFromData(String str) {

        return new Gson().fromJson(str, ExchangeCategory.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getArticleCategoryName() {
        return ArticleCategoryName;
    }

    public void setArticleCategoryName(String articleCategoryName) {
        ArticleCategoryName = articleCategoryName;
    }
}
