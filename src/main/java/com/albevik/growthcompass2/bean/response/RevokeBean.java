/*
 * Models one scored record on a member and an item. Gson reads it from payloads that name these
 * keys in several ways, or the constructor builds it. Its equality and ordering depend only on
 * CreateTime: equals compares the calendar day and compareTo the full timestamp, so collections of
 * these group and sort by time.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class RevokeBean extends BaseBean implements Serializable,Comparable {


    /**
     * Reads "memberid", "StudentId" or "MemberId", and the last one present wins; serializing
     * writes "memberid". ItemId and ItemName below work the same way with their own keys.
     */
    @SerializedName(alternate = {"StudentId","MemberId"},value = "memberid")
    public  String MemberId;

    @SerializedName(alternate = {"StudentName","MemberName"},value = "membername")
    public String MemberName;


    public String CreateTime;
    public String Id;

    @SerializedName(alternate = {"IndexId","ItemId"},value = "Itemid")
    public String ItemId;

    @SerializedName(alternate = {"IndexName","ItemName"},value = "Itemname")
    public String ItemName;

    public double Score;
    /**
     * A plain flag that Gson fills only from a "selecr" key; otherwise it stays false.
     */
    private boolean selecr;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public boolean isSelecr() {
        return selecr;
    }

    public void setSelecr(boolean selecr) {
        this.selecr = selecr;
    }

    private int IsDelete;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    int type;

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    /**
     * Sets every field except IsDelete and selecr, which keep their defaults of 0 and false.
     */
    public RevokeBean(String id, String createTime, double score, String memberId, String memberName, String itemId, String itemName, int type) {
        Id = id;
        CreateTime = createTime;
        Score = score;
        MemberId = memberId;
        MemberName = memberName;
        ItemId = itemId;
        ItemName = itemName;
        this.type = type;

    }


    // Two records are equal when they were created on the same day
    @Override
    public boolean equals(Object obj) {
        RevokeBean revokeBean = (RevokeBean) obj;
        // Both times are read with the "yyyy-MM-dd'T'HH:mm:ss" pattern and rewritten to
        // "yyyy-MM-dd" by TimeUtils, so two records from the same day at different hours compare
        // equal.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String s = TimeUtils.convertFormat(CreateTime, simpleDateFormat, dateFormat);
        String age = TimeUtils.convertFormat(revokeBean.CreateTime, simpleDateFormat, dateFormat);
        return s.equals(age);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        RevokeBean bean = (RevokeBean) o;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Passes the other bean's time first and this bean's time second, so swapping the
        // arguments reverses the order a sort produces.
        return TimeUtils.compareDate(bean.CreateTime, CreateTime, simpleDateFormat);
    }
}
