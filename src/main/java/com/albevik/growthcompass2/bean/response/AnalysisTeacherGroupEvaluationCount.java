/*
 * Carries two lists, GroupX of AnalysisTeacherGroup and GroupCountY of integers, exposed both as
 * public fields and through plain getters and setters.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class AnalysisTeacherGroupEvaluationCount {
      public List<AnalysisTeacherGroup> GroupX;

      /**
       * Nothing in this class ties this list's length or order to GroupX; any pairing by index is
       * up to whoever fills both.
       */
      public List<Integer> GroupCountY;

    public List<AnalysisTeacherGroup> getGroupX() {
        return GroupX;
    }

    public void setGroupX(List<AnalysisTeacherGroup> groupX) {
        GroupX = groupX;
    }

    public List<Integer> getGroupCountY() {
        return GroupCountY;
    }

    public void setGroupCountY(List<Integer> groupCountY) {
        GroupCountY = groupCountY;
    }
}
