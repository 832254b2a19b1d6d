/*
 * Holds one member's ranking row: id, name, photo, organization name and a list of RankDataInfo
 * entries, filled from JSON by objectFromData with Gson. Because GrowthSystemList is declared as
 * List<RankDataInfo>, Gson reads the field's generic type and builds a RankDataInfo for each array
 * element. A missing array leaves the list null rather than empty.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class RankDataBean {

    private String MemberId;
    private String MemberName;
    private String Photo;
    private String OrgName;
    private List<RankDataInfo> GrowthSystemList;

    public static RankDataBean objectFromData(String str) {

        return new Gson().fromJson(str, RankDataBean.class);
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public List<RankDataInfo> getGrowthSystemList() {
        return GrowthSystemList;
    }

    public void setGrowthSystemList(List<RankDataInfo> GrowthSystemList) {
        this.GrowthSystemList = GrowthSystemList;
    }


}
