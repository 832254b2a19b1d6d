/*
 * Holds one search result for an award: its id, name, type and content, the member it went to with
 * name and photo, and who created it and when. objectFromData fills it from JSON with Gson. Gson
 * matches JSON keys to field names, so the content arrives under the key AwardContent even though
 * callers reach it through getContent and setContent.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class PrizeSearchListBean {

    /**
     * Package access, unlike the other fields; renaming this field would change which JSON key
     * Gson reads, while renaming getContent would not.
     */
    String AwardContent;
    private String Id;
    private String AwardName;
    private String MemberId;
    private String MemberName;
    private String MemberPhoto;
    private String CreateUserName;
    private String CreateTime;
    /**
     * Int award type, 0 when the key is missing.
     */
    private int AwardType;

    public static PrizeSearchListBean objectFromData(String str) {

        return new Gson().fromJson(str, PrizeSearchListBean.class);
    }

    public String getContent() {
        return AwardContent;
    }

    public void setContent(String Content) {
        this.AwardContent = Content;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAwardName() {
        return AwardName;
    }

    public void setAwardName(String AwardName) {
        this.AwardName = AwardName;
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

    public String getMemberPhoto() {
        return MemberPhoto;
    }

    public void setMemberPhoto(String MemberPhoto) {
        this.MemberPhoto = MemberPhoto;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getAwardType() {
        return AwardType;
    }

    public void setAwardType(int AwardType) {
        this.AwardType = AwardType;
    }
}
