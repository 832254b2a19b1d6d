/*
 * Body of ApiService.getRoundSchools, filled through setters only; for example, a TakeCount of 10
 * asks for the ten schools nearest the given point.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 附近学校请求：按经纬度取最近的 TakeCount 所学校
 */
public class RoundSchoolRequest extends BaseRequest {
    private double Latitude;
    private double Longitude;
    private int TakeCount;

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setTakeCount(int takeCount) {
        TakeCount = takeCount;
    }
}
