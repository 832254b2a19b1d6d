/*
 * Models one school read by Gson: its identity and creator, series number, the addresses of its
 * API and file server, its own and target coordinates, a distance, and hierarchy data. Values are
 * only stored: nothing here computes DisTance from the coordinates or uses ApiAddress and
 * FileServerAddress to connect.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class SchoolBean {


    /**
     * Each field maps to the JSON key with exactly its name and case, so the payload must spell
     * "DisTance" that way.
     */
    private String CreateTime;
    private String CreateUserId;
    private String CreateUserName;
    private String Id;
    private String Name;
    private String SchoolSeriesNumber;
    /**
     * Both addresses are plain strings as sent, and nothing here parses or checks them as URLs.
     */
    private String ApiAddress;
    private String FileServerAddress;
    /**
     * Absent doubles read as 0.0, so a missing distance or coordinate cannot be told apart from a
     * real zero.
     */
    private double DisTance;

    private double Longitude;
    private double Latitude;
    /**
     * TargetLatitude and TargetLongitude are separate from Latitude and Longitude, and each setter
     * changes only its own field, so update both values of a pair together.
     */
    private double TargetLatitude;
    private double TargetLongitude;
    /**
     * ParentCode and Hierarchy come straight from the payload; nothing here links a school to its
     * parent.
     */
    private String ParentCode;
    private int Hierarchy;
    private int Type;
    private String Remark;

    /**
     * A null or empty string returns null, and malformed JSON throws.
     */
    public static SchoolBean objectFromData(String str) {

        return new Gson().fromJson(str, SchoolBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSchoolSeriesNumber() {
        return SchoolSeriesNumber;
    }

    public void setSchoolSeriesNumber(String schoolSeriesNumber) {
        SchoolSeriesNumber = schoolSeriesNumber;
    }

    public String getApiAddress() {
        return ApiAddress;
    }

    public void setApiAddress(String apiAddress) {
        ApiAddress = apiAddress;
    }

    public String getFileServerAddress() {
        return FileServerAddress;
    }

    public void setFileServerAddress(String fileServerAddress) {
        FileServerAddress = fileServerAddress;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public int getHierarchy() {
        return Hierarchy;
    }

    public void setHierarchy(int hierarchy) {
        Hierarchy = hierarchy;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getDisTance() {
        return DisTance;
    }

    public void setDisTance(double disTance) {
        DisTance = disTance;
    }

    public double getTargetLongitude() {
        return TargetLongitude;
    }

    public void setTargetLongitude(double targetLongitude) {
        TargetLongitude = targetLongitude;
    }

    public double getTargetLatitude() {
        return TargetLatitude;
    }

    public void setTargetLatitude(double targetLatitude) {
        TargetLatitude = targetLatitude;
    }
}
