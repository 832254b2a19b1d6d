/*
 * Holds one scored item from a response: its id, ActivityType, name, integer score, logo, term,
 * school, creator and creation time, plus an optional list of more items of this same type in
 * data. It implements IPickerViewData so a pickerview picker can list these objects directly,
 * showing each by ItemName, and Serializable so it can be written with Java serialization.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ClubScoreBean extends BaseBean implements IPickerViewData, Serializable {

    private String Id;
    private int ActivityType;
    private String ItemName;
    private int ItemScore;
    private String ItemLogo;
    private String TermId;
    private String SchoolId;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * Same type as the enclosing class, so one object can carry a list of siblings or children; it
     * is null unless the response or a setter fills it.
     */
    private List<ClubScoreBean> data;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getItemScore() {
        return ItemScore;
    }

    public void setItemScore(int itemScore) {
        ItemScore = itemScore;
    }

    public String getItemLogo() {
        return ItemLogo;
    }

    public void setItemLogo(String itemLogo) {
        ItemLogo = itemLogo;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<ClubScoreBean> getData() {
        return data;
    }

    public void setData(List<ClubScoreBean> data) {
        this.data = data;
    }

    /**
     * Returns ItemName as the picker label, so an item parsed without a name returns null here.
     */
    @Override
    public String getPickerViewText() {
        return ItemName;
    }
}
