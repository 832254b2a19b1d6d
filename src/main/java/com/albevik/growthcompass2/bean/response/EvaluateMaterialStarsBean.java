/*
 * Holds a student's id, name and star count, parsed from JSON by objectFromData with the keys
 * "StudentId", "StudentName" and "Stars" matched exactly.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class EvaluateMaterialStarsBean {

    private String StudentId;
    private String StudentName;
    /**
     * An int, so a missing "Stars" key reads as 0 and a fractional value makes the parse throw.
     */
    private int Stars;

    public static EvaluateMaterialStarsBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluateMaterialStarsBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int Stars) {
        this.Stars = Stars;
    }
}
