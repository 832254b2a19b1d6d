/*
 * Groups a MonthlyFocusList of TeacherCompoiseBean with a ClassDataList of TeacherCompoiseData;
 * there is no parse helper, so the caller's parser fills it.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class TeacherCompoiseRoot {

    /**
     * These fields are package-private, yet Gson's field access still reaches them; both lists are
     * null when their keys are absent.
     */
    List<TeacherCompoiseBean> MonthlyFocusList;
    List<TeacherCompoiseData> ClassDataList;


    public List<TeacherCompoiseBean> getMonthlyFocusList() {
        return MonthlyFocusList;
    }

    public void setMonthlyFocusList(List<TeacherCompoiseBean> MonthlyFocusList) {
        this.MonthlyFocusList = MonthlyFocusList;
    }

    public List<TeacherCompoiseData> getClassDataList() {
        return ClassDataList;
    }

    public void setClassDataList(List<TeacherCompoiseData> ClassDataList) {
        this.ClassDataList = ClassDataList;
    }

}
