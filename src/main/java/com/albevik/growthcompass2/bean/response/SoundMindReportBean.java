/*
 * Holds one named entry, a type name with its text content, built from JSON by Gson through
 * objectFromData and used as the element type of SoundMindReportRoot's list.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

/**
 * 体质健康
 */
public class SoundMindReportBean {

    private String TypeName;
    private String TypeContent;

    public static SoundMindReportBean objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindReportBean.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTypeContent() {
        return TypeContent;
    }

    public void setTypeContent(String TypeContent) {
        this.TypeContent = TypeContent;
    }
}
