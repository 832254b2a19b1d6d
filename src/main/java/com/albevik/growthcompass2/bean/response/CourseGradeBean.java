/*
 * Holds ResultId, ResultName and Result as strings, filled from JSON by objectFromData with a
 * default Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class CourseGradeBean {

    private String ResultId;
    private String ResultName;
    /**
     * Being a String, Result also accepts a JSON number and keeps its text, so 90 becomes "90".
     */
    private String Result;

    public static CourseGradeBean objectFromData(String str) {

        return new Gson().fromJson(str, CourseGradeBean.class);
    }

    public String getResultId() {
        return ResultId;
    }

    public void setResultId(String ResultId) {
        this.ResultId = ResultId;
    }

    public String getResultName() {
        return ResultName;
    }

    public void setResultName(String ResultName) {
        this.ResultName = ResultName;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

}
