/*
 * Holds two booleans, CurrentTerm and CurrentYear, built from a JSON string by objectFromData.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class CommentEnable {

    private boolean CurrentTerm;
    private boolean CurrentYear;

    /**
     * A default Gson matches keys to field names exactly, so a missing CurrentTerm or CurrentYear
     * key leaves that flag false.
     */
    public static CommentEnable objectFromData(String str) {

        return new Gson().fromJson(str, CommentEnable.class);
    }

    public boolean isCurrentTerm() {
        return CurrentTerm;
    }

    public void setCurrentTerm(boolean currentTerm) {
        CurrentTerm = currentTerm;
    }

    public boolean isCurrentYear() {
        return CurrentYear;
    }

    public void setCurrentYear(boolean currentYear) {
        CurrentYear = currentYear;
    }
}
