/*
 * Describes one evaluation detail entry: the item's id, name and path, its score and mark type,
 * when and by whom it was evaluated, and an optional remark and attachment list. `AfterSchoolRoot`
 * collects these in its detail list. The remark and attachments are package-private fields reached
 * through the getters and setters.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class AfterSchoolIndex {

    public String ItemId;
    /**
     * 评价项目名称
     */
    public String ItemName;
    /**
     * 评价项目路径
     */
    public String ItemPath;
    /**
     * 评分
     */
    public double Score;

    /**
     * Kept as an integer code; this class neither checks it nor converts it.
     */
    public int MarkType;
    /**
     * 评价时间
     */
    public String EvaluationTime;
    /**
     * 评价人
     */
    public String EvaluationUser;
    /**
     * Package-private, unlike the public fields above, so code outside the package must use the
     * getter and setter.
     */
    String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * May be null when no attachments were given; callers iterating it should check first.
     */
    List<Attachment> AttachmentList;

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getItemPath() {
        return ItemPath;
    }

    public void setItemPath(String ItemPath) {
        this.ItemPath = ItemPath;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public String getEvaluationUser() {
        return EvaluationUser;
    }

    public void setEvaluationUser(String EvaluationUser) {
        this.EvaluationUser = EvaluationUser;
    }
}
