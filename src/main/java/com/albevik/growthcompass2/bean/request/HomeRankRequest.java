/*
 * Holds school, term, org, period, member type and system values on top of BaseRequest. GrowthId
 * has no accessor of its own and changes only through setSystemId.
 */
package com.albevik.growthcompass2.bean.request;

public class HomeRankRequest extends BaseRequest {

    String SchoolId;
    String TermId;
    /**
     * MemberType and GrowthStarsMemberType are separate ints that both default to 0, and setting
     * one does not change the other.
     */
    int MemberType;
    String OrgId;
    /**
     * PeriodNum is stored as given with no range check.
     */
    int PeriodNum;
    /**
     * Stays null until setSystemId runs. Because the field is package-private, same-package code
     * can still assign it directly.
     */
    String GrowthId;
    String SystemId;
    int GrowthStarsMemberType;

    public int getGrowthStarsMemberType() {
        return GrowthStarsMemberType;
    }

    public void setGrowthStarsMemberType(int growthStarsMemberType) {
        GrowthStarsMemberType = growthStarsMemberType;
    }

    public String getSystemId() {
        return SystemId;
    }

    // GrowthId is kept equal to SystemId
    public void setSystemId(String systemId) {
        SystemId = systemId;
        // For example, setSystemId("s9") leaves getSystemId() returning "s9" and GrowthId holding
        // "s9", while setSystemId(null) clears both.
        GrowthId=systemId;
    }


    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }
}
