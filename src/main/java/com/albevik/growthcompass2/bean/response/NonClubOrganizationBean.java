/*
 * Holds a grade code and name, plus a data list of the same type, so one object can carry a list
 * of grades as its payload.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NonClubOrganizationBean extends BaseBean implements Serializable {

    /**
     * GradeCode : 01
     * GradeName : 一年级
     */

    private String GradeCode;
    private String GradeName;

    /**
     * Package-private, but a name-based mapper still fills it under the key data; a payload
     * without that key leaves null, not an empty list.
     */
    List<NonClubOrganizationBean> data;

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public List<NonClubOrganizationBean> getData() {
        return data;
    }

    public void setData(List<NonClubOrganizationBean> data) {
        this.data = data;
    }
}
