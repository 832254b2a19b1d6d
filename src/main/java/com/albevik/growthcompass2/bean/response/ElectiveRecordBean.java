/*
 * Holds one evaluation record that Gson parses from JSON: ids, names, an index name, a time text,
 * a score and a mark type, plus a local type and check flag. Equality and hash use only
 * EvaluationId, so records with the same id match in sets and lists whatever their other fields.
 * compareTo orders records by EvaluationTime. deepClone copies a record through Java
 * serialization, so the copy can be edited apart from the original.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;

public class ElectiveRecordBean implements Serializable, Comparable {

    private String EvaluationId;
    private String MemberId;
    private String MemberName;
    private String IndexName;
    private String EvaluationTime;
    private String TeacherName;
    private double Score;
    private int MarkType;
    /**
     * Both this and isCheck are carried over by deepClone, since Java serialization copies every
     * non-transient field.
     */
    int type;

    boolean isCheck;

    public static ElectiveRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveRecordBean.class);
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        ElectiveRecordBean r = (ElectiveRecordBean) o;
        // The pattern expects a date, a literal T, then hours, minutes and seconds, with no zone
        // or fraction.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The other record's time is passed before this one's, the reverse of the usual
        // this-then-other order.
        return TimeUtils.compareDate(r.EvaluationTime, this.EvaluationTime, dateFormat);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ElectiveRecordBean that = (ElectiveRecordBean) o;

        // Two records whose EvaluationId is null count as equal, and hashCode gives both 0, so
        // equals and hashCode stay consistent.
        return EvaluationId != null ? EvaluationId.equals(that.EvaluationId) : that.EvaluationId == null;
    }

    @Override
    public int hashCode() {
        return EvaluationId != null ? EvaluationId.hashCode() : 0;
    }

    /**
     * Writes this record to a byte array and reads it back, giving a separate object with the same
     * field values. On an IOException or ClassNotFoundException it prints the trace and returns
     * null, so callers must check for null.
     */
    public ElectiveRecordBean deepClone() {
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return (ElectiveRecordBean) oi.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // Lists every field, including the local type and isCheck.
        return "ElectiveRecordBean{" +
                "EvaluationId='" + EvaluationId + '\'' +
                ", MemberId='" + MemberId + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", IndexName='" + IndexName + '\'' +
                ", EvaluationTime='" + EvaluationTime + '\'' +
                ", TeacherName='" + TeacherName + '\'' +
                ", Score=" + Score +
                ", MarkType=" + MarkType +
                ", type=" + type +
                ", isCheck=" + isCheck +
                '}';
    }
}
