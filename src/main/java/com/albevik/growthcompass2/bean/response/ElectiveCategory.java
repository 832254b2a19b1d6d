/*
 * Carries an id and a category name, which objectFromData parses from JSON with Gson. It is
 * Parcelable, so it can pass between Android components. writeToParcel writes the two strings, and
 * the Parcel constructor reads them back in the same order; CREATOR uses that constructor to
 * rebuild instances.
 */
package com.albevik.growthcompass2.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ElectiveCategory implements Parcelable {

    private String Id;
    private String CategoryName;

    public static ElectiveCategory objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveCategory.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; swapping one side would
        // put the name into Id.
        dest.writeString(this.Id);
        dest.writeString(this.CategoryName);
    }

    public ElectiveCategory() {
    }

    protected ElectiveCategory(Parcel in) {
        this.Id = in.readString();
        this.CategoryName = in.readString();
    }

    public static final Creator<ElectiveCategory> CREATOR = new Creator<ElectiveCategory>() {
        @Override
        public ElectiveCategory createFromParcel(Parcel source) {
            return new ElectiveCategory(source);
        }

        @Override
        public ElectiveCategory[] newArray(int size) {
            return new ElectiveCategory[size];
        }
    };
}
