/*
 * Holds an Id and a SchoolId on top of BaseRequest, each read and written through a plain getter
 * and setter and null until set.
 */
package com.albevik.growthcompass2.bean.request;

public class FeatureDetailRequest extends BaseRequest{

    String Id;
    String SchoolId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
