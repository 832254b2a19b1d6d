/*
 * Holds one member record that Gson parses from JSON, with ids, names, photo, score, class,
 * counts, audit data and a selection flag. It is Parcelable, so writeToParcel and the Parcel
 * constructor must walk the same fields in the same order. It is also Comparable, so lists of
 * members sort by the pinyin of their names. objectFromData parses a single JSON object, and the
 * accessors only copy values.
 */
package com.albevik.growthcompass2.bean.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.utils.PinyinUtils;

/**
 * Implements raw Comparable, so compareTo receives Object and casts it; comparing with anything
 * that is not an ElectiveMember ends in the catch in compareTo.
 */
public class ElectiveMember implements Parcelable, Comparable {
    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int joinCount) {
        JoinCount = joinCount;
    }

    String Id;
    private String MemberId;
    private String MemberName;
    String GroupId;
    String GroupName;
    /**
     * Gson writes this under "Photo" but reads either "Photo" or "ZP", so two JSON shapes fill the
     * same field; if both keys appear, the later one in the object wins.
     */
    @SerializedName(alternate = "ZP", value = "Photo")
    private String Photo;
    private double Score;
    /**
     * Reads either "ClassId" or "SchoolOrganizationId" into ClassId, so responses that name the
     * class as an organization fill the same field.
     */
    @SerializedName(alternate = "SchoolOrganizationId", value = "ClassId")
    private String ClassId;
    /**
     * The field is named ClazzName but the JSON key is "ClassName", with "SchoolOrganizationName"
     * also accepted; renaming the field alone does not change parsing.
     */
    @SerializedName(alternate = "SchoolOrganizationName", value = "ClassName")
    private String ClazzName;
    int JoinCount;
    private int MemberType;
    /**
     * Travels through a Parcel as a single byte, 1 for true and 0 for false.
     */
    boolean isCheck;

    int Attendance;

    String SigUpDate;
    String AuditDate;

    String Remark;
    /**
     * The field and its accessors spell AuditStatust, so the JSON key must also be "AuditStatust"
     * for Gson to fill it.
     */
    int AuditStatust;
    int Gender;

    String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public static ElectiveMember objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveMember.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getSigUpDate() {
        return SigUpDate;
    }

    public void setSigUpDate(String sigUpDate) {
        SigUpDate = sigUpDate;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getAuditStatust() {
        return AuditStatust;
    }

    public void setAuditStatust(int auditStatust) {
        AuditStatust = auditStatust;
    }

    public int getAttendance() {
        return Attendance;
    }

    public void setAttendance(int attendance) {
        Attendance = attendance;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClazzName() {
        return ClazzName;
    }

    public void setClazzName(String ClazzName) {
        this.ClazzName = ClazzName;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public ElectiveMember() {
    }

    // Orders by the pinyin of the member names, or of the group names when both member names are empty
    @Override
    public int compareTo(@NonNull Object o) {
        // Stays 0 when the cast or the pinyin conversion throws, so such pairs count as equal
        // instead of failing the sort.
        int i = 0;
        try {
            ElectiveMember e = (ElectiveMember) o;
            String a;
            String b;
            // Group names decide only when both member names are empty; if either member has a
            // name, both member names are compared, even when the other one is empty.
            if (TextUtils.isEmpty(getMemberName()) && TextUtils.isEmpty(e.getMemberName())) {
                a = PinyinUtils.toPinyin(getGroupName());
                b = PinyinUtils.toPinyin(e.getGroupName());
            } else {
                a = PinyinUtils.toPinyin(getMemberName());
                b = PinyinUtils.toPinyin(e.getMemberName());
            }
            // String.compareTo on the pinyin text orders by character codes, so upper-case letters
            // sort before lower-case ones.
            i = a.compareTo(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor;
        // adding a field means adding it at the same spot in both, or later fields read shifted
        // data.
        dest.writeString(this.Id);
        dest.writeString(this.MemberId);
        dest.writeString(this.MemberName);
        dest.writeString(this.Photo);
        dest.writeDouble(this.Score);
        dest.writeString(this.ClassId);
        dest.writeString(this.ClazzName);
        dest.writeString(this.GroupId);
        dest.writeString(this.GroupName);
        dest.writeInt(this.JoinCount);
        dest.writeInt(this.MemberType);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Attendance);
        dest.writeString(this.SigUpDate);
        dest.writeString(this.AuditDate);
        dest.writeString(this.Remark);
        dest.writeInt(this.AuditStatust);
        dest.writeInt(this.Gender);
        dest.writeString(this.Description);
    }

    protected ElectiveMember(Parcel in) {
        this.Id = in.readString();
        this.MemberId = in.readString();
        this.MemberName = in.readString();
        this.Photo = in.readString();
        this.Score = in.readDouble();
        this.ClassId = in.readString();
        this.ClazzName = in.readString();
        this.GroupId = in.readString();
        this.GroupName = in.readString();
        this.JoinCount = in.readInt();
        this.MemberType = in.readInt();
        // Any non-zero byte reads back as true, matching the 1 written for a checked member.
        this.isCheck = in.readByte() != 0;
        this.Attendance = in.readInt();
        this.SigUpDate = in.readString();
        this.AuditDate = in.readString();
        this.Remark = in.readString();
        this.AuditStatust = in.readInt();
        this.Gender = in.readInt();
        this.Description = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a member through the Parcel constructor, and
     * newArray to size arrays when a list is unparceled.
     */
    public static final Creator<ElectiveMember> CREATOR = new Creator<ElectiveMember>() {
        @Override
        public ElectiveMember createFromParcel(Parcel source) {
            return new ElectiveMember(source);
        }

        @Override
        public ElectiveMember[] newArray(int size) {
            return new ElectiveMember[size];
        }
    };
}
