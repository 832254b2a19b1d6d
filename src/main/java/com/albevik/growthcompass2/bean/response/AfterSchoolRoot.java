/*
 * Groups an after-school evaluation result: an overall total, per-item scores as `AfterSchoolBean`
 * entries, and detailed entries as `AfterSchoolIndex`.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class AfterSchoolRoot {

    /**
     * Boxed `Double`, so it can be null; unboxing the getter's result into a `double` throws
     * `NullPointerException`.
     */
    public Double TotalScore;

    /**
     * Per-item scores, separate from the detailed entries in `EvaItemDetailList`.
     */
    public List<AfterSchoolBean> ItemScorList;

    public List<AfterSchoolIndex> EvaItemDetailList;

    public Double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(Double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public List<AfterSchoolBean> getItemScorList() {
        return ItemScorList;
    }

    public void setItemScorList(List<AfterSchoolBean> ItemScorList) {
        this.ItemScorList = ItemScorList;
    }

    public List<AfterSchoolIndex> getEvaItemDetailList() {
        return EvaItemDetailList;
    }

    public void setEvaItemDetailList(List<AfterSchoolIndex> EvaItemDetailList) {
        this.EvaItemDetailList = EvaItemDetailList;
    }


}
