/*
 * Carries the new-message and new-clique flags and counts, plus a Timer value, parsed from one
 * JSON object. objectFromData builds the instance, and the getters then expose each value.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class TipBean {

    /**
     * HasNewMsg : false
     * NewMsgCount : 0
     * HasNewClique : false
     * NewCliqueCount : 2
     * Timer : 1
     */

    private boolean HasNewMsg;
    private int NewMsgCount;
    private boolean HasNewClique;
    private int NewCliqueCount;
    /**
     * Timer is an int with no unit stated here; it defaults to 0 when the key is absent.
     */
    private int Timer;

    /**
     * Creates a fresh Gson on each call and maps keys by exact field spelling, such as HasNewMsg
     * and NewMsgCount. A null string returns null, malformed JSON throws JsonSyntaxException, and
     * absent keys leave false or 0.
     */
    public static TipBean objectFromData(String str) {

        return new Gson().fromJson(str, TipBean.class);
    }

    public boolean isHasNewMsg() {
        return HasNewMsg;
    }

    public void setHasNewMsg(boolean HasNewMsg) {
        this.HasNewMsg = HasNewMsg;
    }

    public int getNewMsgCount() {
        return NewMsgCount;
    }

    public void setNewMsgCount(int NewMsgCount) {
        this.NewMsgCount = NewMsgCount;
    }

    public boolean isHasNewClique() {
        return HasNewClique;
    }

    public void setHasNewClique(boolean HasNewClique) {
        this.HasNewClique = HasNewClique;
    }

    public int getNewCliqueCount() {
        return NewCliqueCount;
    }

    public void setNewCliqueCount(int NewCliqueCount) {
        this.NewCliqueCount = NewCliqueCount;
    }

    public int getTimer() {
        return Timer;
    }

    public void setTimer(int Timer) {
        this.Timer = Timer;
    }
}
