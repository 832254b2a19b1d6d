/*
 * Holds the course, activity and index names that Gson parses from the keys "CourseName",
 * "ActivityName" and "IndexName"; objectFromData returns null for null or empty input and throws
 * on malformed JSON.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ScanEvaluateBean {


    private String CourseName;
    private String ActivityName;
    private String IndexName;

    public static ScanEvaluateBean objectFromData(String str) {

        return new Gson().fromJson(str, ScanEvaluateBean.class);
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }
}
