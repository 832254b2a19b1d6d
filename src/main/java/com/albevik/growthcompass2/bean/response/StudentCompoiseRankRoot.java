/*
 * objectFromData parses one JSON object with Gson into a student list and a promotion-settings
 * list. Gson builds their elements as StudentCompoiseRankBean and StudentCompoiseRankPromotion
 * from the declared generic types. Either list is null when its key is missing.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class StudentCompoiseRankRoot {

    private List<StudentCompoiseRankBean>    StudentList;
    private List<StudentCompoiseRankPromotion> PromotionSetList;

    public static StudentCompoiseRankRoot objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankRoot.class);
    }

    public List<StudentCompoiseRankBean> getStudentList() {
        return StudentList;
    }

    public void setStudentList(List<StudentCompoiseRankBean> StudentList) {
        this.StudentList = StudentList;
    }

    public List<StudentCompoiseRankPromotion> getPromotionSetList() {
        return PromotionSetList;
    }

    public void setPromotionSetList(List<StudentCompoiseRankPromotion> PromotionSetList) {
        this.PromotionSetList = PromotionSetList;
    }

}
