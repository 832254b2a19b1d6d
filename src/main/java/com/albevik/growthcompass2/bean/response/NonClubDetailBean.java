/*
 * Holds two total-and-evaluated count pairs, one for classes and one for students, as public int
 * fields that also have getters and setters; no ratio is computed here, so 16 of 20 in the sample
 * stays two numbers.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class NonClubDetailBean extends BaseBean implements Serializable {
    /**
     * ClassTotalQuantity : 20
     * ClassMyEvaluationCount : 16
     * ClassStudnetTotalQuantity : 20
     * ClassStudnetMyEvaluationCount : 16
     */

    public int ClassTotalQuantity;
    public int ClassMyEvaluationCount;
    public int ClassStudnetTotalQuantity;
    public int ClassStudnetMyEvaluationCount;


    public int getClassTotalQuantity() {
        return ClassTotalQuantity;
    }

    public void setClassTotalQuantity(int ClassTotalQuantity) {
        this.ClassTotalQuantity = ClassTotalQuantity;
    }

    public int getClassMyEvaluationCount() {
        return ClassMyEvaluationCount;
    }

    public void setClassMyEvaluationCount(int ClassMyEvaluationCount) {
        this.ClassMyEvaluationCount = ClassMyEvaluationCount;
    }

    public int getClassStudnetTotalQuantity() {
        return ClassStudnetTotalQuantity;
    }

    public void setClassStudnetTotalQuantity(int ClassStudnetTotalQuantity) {
        this.ClassStudnetTotalQuantity = ClassStudnetTotalQuantity;
    }

    public int getClassStudnetMyEvaluationCount() {
        return ClassStudnetMyEvaluationCount;
    }

    public void setClassStudnetMyEvaluationCount(int ClassStudnetMyEvaluationCount) {
        this.ClassStudnetMyEvaluationCount = ClassStudnetMyEvaluationCount;
    }
}
