package com.albevik.growthcompass2.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A parent index with its child indexes. The children are parceled as a typed list of
 * ElectiveChildIndexBean.
 */
public class ElectiveIndexBean implements Parcelable {

    private String ParentIndexId;
    private String ParentIndexName;
    /**
     * Can be null, both when the JSON lacks the key and after a null list has gone through a
     * Parcel.
     */
    private List<ElectiveChildIndexBean> ChildIndexList;

    public static ElectiveIndexBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveIndexBean.class);
    }

    public String getParentIndexId() {
        return ParentIndexId;
    }

    public void setParentIndexId(String ParentIndexId) {
        this.ParentIndexId = ParentIndexId;
    }

    public String getParentIndexName() {
        return ParentIndexName;
    }

    public void setParentIndexName(String ParentIndexName) {
        this.ParentIndexName = ParentIndexName;
    }

    public List<ElectiveChildIndexBean> getChildIndexList() {
        return ChildIndexList;
    }

    public void setChildIndexList(List<ElectiveChildIndexBean> ChildIndexList) {
        this.ChildIndexList = ChildIndexList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes each child through its own writeToParcel. A null list is written as -1
     * and comes back as null, not as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ParentIndexId);
        dest.writeString(this.ParentIndexName);
        dest.writeTypedList(this.ChildIndexList);
    }

    public ElectiveIndexBean() {
    }

    /**
     * The child CREATOR must match the type written by writeTypedList. The fields are read in the
     * same order they were written.
     */
    protected ElectiveIndexBean(Parcel in) {
        this.ParentIndexId = in.readString();
        this.ParentIndexName = in.readString();
        this.ChildIndexList = in.createTypedArrayList(ElectiveChildIndexBean.CREATOR);
    }

    public static final Parcelable.Creator<ElectiveIndexBean> CREATOR = new Parcelable.Creator<ElectiveIndexBean>() {
        @Override
        public ElectiveIndexBean createFromParcel(Parcel source) {
            return new ElectiveIndexBean(source);
        }

        @Override
        public ElectiveIndexBean[] newArray(int size) {
            return new ElectiveIndexBean[size];
        }
    };
}
