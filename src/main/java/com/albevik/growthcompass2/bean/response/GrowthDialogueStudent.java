/*
 * Student entry with photo, name, id and an int comment flag. It sorts by the pinyin of its name
 * and can be serialized.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.albevik.growthcompass2.utils.PinyinUtils;

import java.io.Serializable;

public class GrowthDialogueStudent implements Serializable,Comparable {
    String ZP;

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    String XM;

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    String StudentId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    int IsComment;

    public int getIsComment() {
        return IsComment;
    }

    public void setIsComment(int isComment) {
        IsComment = isComment;
    }

    /**
     * Orders by comparing the two PinyinUtils.getPinyin strings, so sorting follows pinyin letter
     * order. A null argument compares as equal, and an object of another class throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o != null) {
            GrowthDialogueStudent that = (GrowthDialogueStudent) o;
            return PinyinUtils.getPinyin(getXM()).compareTo(PinyinUtils.getPinyin(that.getXM()));
        }
        return 0;
    }
}
