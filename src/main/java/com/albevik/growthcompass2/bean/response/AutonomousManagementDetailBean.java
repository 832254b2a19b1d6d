/*
 * Describes one typed entry with float star ratings, a duty name and count, and a list of
 * Attachment objects. objectFromData parses it from JSON through a new Gson instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class AutonomousManagementDetailBean {

    /**
     * This field is package-private rather than private, yet Gson reads and writes it by
     * reflection like the others, so the JSON key TypeName still fills it.
     */
    String TypeName;
    private float Star;
    private float SelfStar;
    private float MutualStar;
    /**
     * Gson fills this only from a JSON key spelled TeacherStart, exactly as the field is named, so
     * renaming the field changes the key it expects.
     */
    private float TeacherStart;
    private String DutyName;
    private int DutyCount;
    /**
     * Gson builds each element as an Attachment from the field's declared generic type; if the key
     * is absent, the list stays null rather than empty.
     */
    private List<Attachment> AttachmentInfoList;

    public static AutonomousManagementDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementDetailBean.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public float getStar() {
        return Star;
    }

    public void setStar(float Star) {
        this.Star = Star;
    }

    public float getSelfStar() {
        return SelfStar;
    }

    public void setSelfStar(float SelfStar) {
        this.SelfStar = SelfStar;
    }

    public float getMutualStar() {
        return MutualStar;
    }

    public void setMutualStar(float MutualStar) {
        this.MutualStar = MutualStar;
    }

    public float getTeacherStart() {
        return TeacherStart;
    }

    public void setTeacherStart(float TeacherStart) {
        this.TeacherStart = TeacherStart;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public int getDutyCount() {
        return DutyCount;
    }

    public void setDutyCount(int dutyCount) {
        DutyCount = dutyCount;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }
}
