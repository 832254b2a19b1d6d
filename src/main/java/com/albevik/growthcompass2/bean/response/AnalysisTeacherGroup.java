/*
 * Holds a teacher group's id and name, exposed to `ItemTextProvider` consumers as an id and
 * display-text pair.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;

public class AnalysisTeacherGroup implements ItemTextProvider, Serializable{

    public String TeacherGroupId;
    public String TeacherGroupName;

    public String getTeacherGroupId() {
        return TeacherGroupId;
    }

    public void setTeacherGroupId(String teacherGroupId) {
        TeacherGroupId = teacherGroupId;
    }

    public String getTeacherGroupName() {
        return TeacherGroupName;
    }

    public void setTeacherGroupName(String teacherGroupName) {
        TeacherGroupName = teacherGroupName;
    }

    /**
     * Returns the group id, unlike `AnalysisEvalutionTeacherCount`, whose item id is always null.
     */
    public String getItemId() {
        return TeacherGroupId;
    }

    @Override
    public String getItemText() {
        // The display text is the group name as given, which may be null.
        return TeacherGroupName;
    }
}
