/*
 * Holds a named evaluation count with a capacity type and presents itself as an `ItemTextProvider`
 * whose text is the evaluation name.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;

public class AnalysisEvalutionTeacherCount implements ItemTextProvider, Serializable{

    public String EvalutionName;
    public int EvalutionCount;
    int CapacityType;

    public int getCapacityType() {
        return CapacityType;
    }

    public void setCapacityType(int capacityType) {
        CapacityType = capacityType;
    }

    public String getEvalutionName() {
        return EvalutionName;
    }

    public void setEvalutionName(String evalutionName) {
        EvalutionName = evalutionName;
    }

    public int getEvalutionCount() {
        return EvalutionCount;
    }

    public void setEvalutionCount(int evalutionCount) {
        EvalutionCount = evalutionCount;
    }

    /**
     * Always returns null, so any consumer keyed on item id cannot tell these entries apart; only
     * the text is usable.
     */
    public String getItemId() {
        return null;
    }

    @Override
    public String getItemText() {
        // Returns the evaluation name unchanged, which may be null.
        return this.EvalutionName;
    }
}
