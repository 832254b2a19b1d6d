/*
 * One comment (author name, text, time) parsed from JSON by Gson; GrowthReportRoot holds three of
 * these for teacher, student and own comments.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class GrowthReportCommentContent {

    private String CreateName;
    private String CommentContent;
    /**
     * Kept as the raw text received; no date parsing happens here.
     */
    private String CreateTime;

    /**
     * Malformed JSON throws JsonSyntaxException.
     */
    public static GrowthReportCommentContent objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportCommentContent.class);
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
