/*
 * Describes an available app build with a name, a numeric version, a description and a download
 * location, each bound by its field name.
 */
package com.albevik.growthcompass2.bean.response;

public class VersionBean {


    private String Name;
    /**
     * Version is a double, so "2.10" and "2.1" become the same value, and 2.9 compares greater
     * than 2.10.
     */
    private double Version;
    private String Description;
    private String Url;

    /**
     * Name : ANDROID
     * Version : 2.1
     * Description : 122
     * Url : TestFile/G2Browser.apk
     */


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getVersion() {
        return Version;
    }

    public void setVersion(double Version) {
        this.Version = Version;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
