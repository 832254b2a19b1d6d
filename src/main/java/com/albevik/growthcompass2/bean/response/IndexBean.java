/*
 * Represents an evaluation index entry that can nest: each bean may hold children in childList and
 * a parent in ParentInfo, forming a tree built by whoever sets them. It parses from JSON through
 * objectFromData, shows its ZBMC text in pickers through getPickerViewText and in item lists
 * through getItemText, and sorts through compareTo. Identity is split: equals and hashCode use
 * only Id, while compareTo also breaks ties on IndexScourceType, so a sorted set may keep two
 * beans that a hash set merges.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.BaseRequest;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;
import java.util.List;

public class IndexBean  extends BaseRequest implements IPickerViewData,ItemTextProvider,Serializable, Comparable {
    private int IndexType;

    private int IsEnabled;
    /**
     * Score, GroupScore and ClassScore are independent doubles; nothing here derives one from
     * another.
     */
    private double Score;
    private double GroupScore;
    private double ClassScore;
    private int EvaluationMethod;
    private int IndexScourceType;
    private String Id;
    private String LSZB;
    private String ZBMC;
    private int MarkType;
    private Object ZBSM;
    /**
     * FullScore, DefaultScore and IntervalScore are stored as given; no method checks that
     * DefaultScore lies within FullScore or that steps of IntervalScore fit it.
     */
    private double FullScore;
    private double DefaultScore;
    private double IntervalScore;
    private String PictureUrl;
    private int Type;
    private int OrderNumber;
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;

    /**
     * Fields without the private modifier are still read and written by Gson, keyed by their exact
     * names.
     */
    int LifeTimeType;
    int ActivityType;

    List<Attachment> AttachmentList;

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    /**
     * Gson keys this on the field name "isChecked", while the accessors are isChecked() and
     * setChecked().
     */
    boolean isChecked;

    /**
     * A separate double from Score, so storing one never changes the other.
     */
    double inputScore;

    String Content;

    int Count;

    /**
     * Together with ParentInfo this forms the tree; a child that points back to its parent makes
     * the graph cyclic, which Java serialization handles but a plain Gson toJson on it would
     * recurse without end.
     */
    List<IndexBean> childList;

    public List<IndexBean> getChildList() {
        return childList;
    }

    public void setChildList(List<IndexBean> childList) {
        this.childList = childList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    int IsPublic;

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    /**
     * New Gson per call; childList and ParentInfo are parsed recursively from nested JSON objects
     * of the same shape.
     */
    public static IndexBean objectFromData(String str) {

        return new Gson().fromJson(str, IndexBean.class);
    }

    String AttendId;

    public String getAttendId() {
        return AttendId;
    }

    public void setAttendId(String attendId) {
        AttendId = attendId;
    }

    public double getInputScore() {
        return inputScore;
    }

    public void setInputScore(double inputScore) {
        this.inputScore = inputScore;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getLifeTimeType() {
        return LifeTimeType;
    }

    public void setLifeTimeType(int lifeTimeType) {
        LifeTimeType = lifeTimeType;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLSZB() {
        return LSZB;
    }

    public void setLSZB(String LSZB) {
        this.LSZB = LSZB;
    }

    public String getZBMC() {
        return ZBMC;
    }

    public void setZBMC(String ZBMC) {
        this.ZBMC = ZBMC;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public int getIndexScourceType() {
        return IndexScourceType;
    }

    public void setIndexScourceType(int indexScourceType) {
        IndexScourceType = indexScourceType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int IsEnabled) {
        this.IsEnabled = IsEnabled;
    }


    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public double getGroupScore() {
        return GroupScore;
    }

    public void setGroupScore(double groupScore) {
        GroupScore = groupScore;
    }

    public double getClassScore() {
        return ClassScore;
    }

    public void setClassScore(double classScore) {
        ClassScore = classScore;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }

    public double getFullScore() {
        return FullScore;
    }

    public void setFullScore(double FullScore) {
        this.FullScore = FullScore;
    }

    public double getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(double DefaultScore) {
        this.DefaultScore = DefaultScore;
    }

    public double getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(double IntervalScore) {
        this.IntervalScore = IntervalScore;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }

    public Object getZBSM() {
        return ZBSM;
    }

    public void setZBSM(Object ZBSM) {
        this.ZBSM = ZBSM;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }


    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String AreaProvinceId) {
        this.AreaProvinceId = AreaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String AreaProvinceName) {
        this.AreaProvinceName = AreaProvinceName;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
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

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String EvaluationDimensionalityId) {
        this.EvaluationDimensionalityId = EvaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String EvaluationDimensionalityName) {
        this.EvaluationDimensionalityName = EvaluationDimensionalityName;
    }

    /**
     * Null for a root entry unless set; the getter returns the stored reference, so edits to the
     * parent show through every child holding it.
     */
    private IndexBean ParentInfo;

    public IndexBean getParentInfo() {
        return ParentInfo;
    }

    public void setParentInfo(IndexBean parentInfo) {
        ParentInfo = parentInfo;
    }

    /**
     * Orders by Id string order, then by IndexScourceType ascending when the Ids match. For
     * example Id "a" with type 2 against "a" with type 1 gives 1, and "a" against "b" gives a
     * negative value. The cast runs before the try, so a non-IndexBean argument throws
     * ClassCastException out, while a null Id on either side is caught, printed and reported as 0.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int res=0;
        IndexBean index= (IndexBean) o;

        try {
            if(this.Id.compareTo(index.Id)==0){
                if(IndexScourceType!=index.IndexScourceType){
                    res=IndexScourceType<index.IndexScourceType?-1:1;
                }
            }else {
                res=this.Id.compareTo(index.Id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  res;
    }

    /**
     * Because && binds tighter than ?:, Ids are compared only when obj is non-null with a non-null
     * Id; otherwise the superclass equals decides. This bean's own Id must then be non-null, and
     * obj must be an IndexBean or null, since the cast comes first.
     */
    @Override
    public boolean equals(Object obj) {

        IndexBean indexBean= (IndexBean) obj;

        return indexBean != null && indexBean.getId()!= null?Id.equals(indexBean.getId()):super.equals(obj);
    }

    /**
     * Hashes Id alone, agreeing with equals, and expects a non-null Id.
     */
    @Override
    public int hashCode() {
        return Id.hashCode();
    }

    /**
     * Returns ZBMC as each picker option's label, null when unset.
     */
    @Override
    public String getPickerViewText() {
        return ZBMC;
    }

    /**
     * Pairs with getItemText: Id as the item's key, ZBMC as its shown text.
     */
    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText() {
        return ZBMC;
    }
}
