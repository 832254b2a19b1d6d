/*
 * Groups six PreviewBean summaries for a home page preview (evaluation, award, sport, read,
 * student system, class system), parsed from one JSON object by Gson. Each section is read from
 * the key of the same name, and the class does nothing beyond holding and returning them.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class HomePreviewBean {


    /**
     * A section whose key is absent stays null, so callers must check each one before use.
     */
    private PreviewBean PreviewEvaluationCountInfo;
    private PreviewBean PreviewAwardCountInfo;
    private PreviewBean PreviewSportCountInfo;
    private PreviewBean PreviewReadCountInfo;
    private PreviewBean PreviewStudentSystemCountInfo;
    private PreviewBean PreviewClassSystemCountInfo;


    /**
     * Creates a new Gson per call; a null string returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static HomePreviewBean objectFromData(String str) {

        return new Gson().fromJson(str, HomePreviewBean.class);
    }

    public PreviewBean getPreviewEvaluationCountInfo() {
        return PreviewEvaluationCountInfo;
    }

    public void setPreviewEvaluationCountInfo(PreviewBean PreviewEvaluationCountInfo) {
        this.PreviewEvaluationCountInfo = PreviewEvaluationCountInfo;
    }

    public PreviewBean getPreviewAwardCountInfo() {
        return PreviewAwardCountInfo;
    }

    public void setPreviewAwardCountInfo(PreviewBean PreviewAwardCountInfo) {
        this.PreviewAwardCountInfo = PreviewAwardCountInfo;
    }

    public PreviewBean getPreviewSportCountInfo() {
        return PreviewSportCountInfo;
    }

    public void setPreviewSportCountInfo(PreviewBean PreviewSportCountInfo) {
        this.PreviewSportCountInfo = PreviewSportCountInfo;
    }

    public PreviewBean getPreviewReadCountInfo() {
        return PreviewReadCountInfo;
    }

    public void setPreviewReadCountInfo(PreviewBean PreviewReadCountInfo) {
        this.PreviewReadCountInfo = PreviewReadCountInfo;
    }

    public PreviewBean getPreviewStudentSystemCountInfo() {
        return PreviewStudentSystemCountInfo;
    }

    public void setPreviewStudentSystemCountInfo(PreviewBean PreviewStudentSystemCountInfo) {
        this.PreviewStudentSystemCountInfo = PreviewStudentSystemCountInfo;
    }

    /**
     * Setters replace a whole section; nothing merges old and new values.
     */
    public PreviewBean getPreviewClassSystemCountInfo() {
        return PreviewClassSystemCountInfo;
    }

    public void setPreviewClassSystemCountInfo(PreviewBean PreviewClassSystemCountInfo) {
        this.PreviewClassSystemCountInfo = PreviewClassSystemCountInfo;
    }
}
