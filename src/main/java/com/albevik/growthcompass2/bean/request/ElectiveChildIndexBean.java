/*
 * Holds one child index entry (id, name, score, type codes, dimensionality and logo). It can be
 * built from JSON with Gson or passed between Android components as a Parcelable. objectFromData
 * fills the fields by matching JSON keys to the capitalised field names. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel wrote them. ElectiveIndexBean holds a
 * list of these and rebuilds each one through CREATOR.
 */
package com.albevik.growthcompass2.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ElectiveChildIndexBean implements Parcelable {

    private String IndexId;
    private String IndexName;
    private double Score;
    private int IndexType;
    private int MarkType;
    private String DimensionalityId;
    private String DimensionalityName;
    /**
     * Logo is package-private while the other fields are private, but Gson and both parcel methods
     * handle it the same way; it is always written and read last.
     */
    String Logo;

    /**
     * Gson matches JSON keys to these field names exactly, so a key "IndexId" fills IndexId.
     * Unknown keys are skipped, and missing keys leave null, 0 or 0.0.
     */
    public static ElectiveChildIndexBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveChildIndexBean.class);
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getDimensionalityId() {
        return DimensionalityId;
    }

    public void setDimensionalityId(String DimensionalityId) {
        this.DimensionalityId = DimensionalityId;
    }

    public String getDimensionalityName() {
        return DimensionalityName;
    }

    public void setDimensionalityName(String DimensionalityName) {
        this.DimensionalityName = DimensionalityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IndexId);
        dest.writeString(this.IndexName);
        dest.writeDouble(this.Score);
        dest.writeInt(this.IndexType);
        dest.writeInt(this.MarkType);
        dest.writeString(this.DimensionalityId);
        dest.writeString(this.DimensionalityName);
        dest.writeString(this.Logo);
    }

    public ElectiveChildIndexBean() {
    }

    /**
     * Protected so that outside code rebuilds instances through CREATOR. A null written by
     * writeString comes back as null from readString.
     */
    protected ElectiveChildIndexBean(Parcel in) {
        this.IndexId = in.readString();
        this.IndexName = in.readString();
        this.Score = in.readDouble();
        this.IndexType = in.readInt();
        this.MarkType = in.readInt();
        this.DimensionalityId = in.readString();
        this.DimensionalityName = in.readString();
        this.Logo = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild beans from a parcel. ElectiveIndexBean's
     * createTypedArrayList calls createFromParcel once for each child in its list.
     */
    public static final Parcelable.Creator<ElectiveChildIndexBean> CREATOR = new Parcelable.Creator<ElectiveChildIndexBean>() {
        @Override
        public ElectiveChildIndexBean createFromParcel(Parcel source) {
            return new ElectiveChildIndexBean(source);
        }

        @Override
        public ElectiveChildIndexBean[] newArray(int size) {
            return new ElectiveChildIndexBean[size];
        }
    };
}
