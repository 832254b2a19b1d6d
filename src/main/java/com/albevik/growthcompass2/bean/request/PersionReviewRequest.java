/*
 * Holds the filter for a review query on one activity: the activity id, a verification status int,
 * a school id and an organization id. All four are private with plain accessors, and the status
 * reads 0 until set.
 */
package com.albevik.growthcompass2.bean.request;

public class PersionReviewRequest extends BaseRequest {
    private String ActivityId;

    private int VerifyStatus;

    private String SchoolId;

    private String SchoolOrganizationId;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }
}
