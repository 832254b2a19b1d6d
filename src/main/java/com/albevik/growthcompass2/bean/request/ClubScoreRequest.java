/*
 * Bundles the data for submitting a score: a list of IndexStarBean entries, a list of attachments,
 * a list of evaluated members and one AssociationEvaluationResultInfo with the result details. The
 * outer accessors pass lists and objects by reference, without copying or checking them. The two
 * nested static classes are plain holders whose fields can also be reached through getters and
 * setters. The outer class and both nested classes implement Serializable, so a filled request can
 * go through Java serialization as long as every element type it holds is serializable too.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：社团评价结果提交bean
 */
public class ClubScoreRequest extends BaseRequest implements Serializable {

    /**
     * IndexStarList and AttachmentInfoList have package access, so code in this package can reach
     * them without the accessors; both are null until set.
     */
    List<IndexStarBean> IndexStarList;

    public List<IndexStarBean> getIndexStarList() {
        return IndexStarList;
    }

    public void setIndexStarList(List<IndexStarBean> indexStarList) {
        IndexStarList = indexStarList;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }

    List<Attachment> AttachmentInfoList;

    public List<SchoolActivityEvaluationObject> getObjectList() {
        return ObjectList;
    }

    public void setObjectList(List<SchoolActivityEvaluationObject> objectList) {
        ObjectList = objectList;
    }

    private List<SchoolActivityEvaluationObject> ObjectList ;

    public AssociationEvaluationResultInfo getAssociationEvaluationResultInfo() {
        return AssociationEvaluationResultInfo;
    }

    public void setAssociationEvaluationResultInfo(AssociationEvaluationResultInfo associationEvaluationResultInfo) {
        AssociationEvaluationResultInfo = associationEvaluationResultInfo;
    }

    /**
     * The field and the nested type share the name AssociationEvaluationResultInfo. Where the
     * simple name could mean either, Java resolves it to the field, which is why the setter's
     * assignment writes this field.
     */
    private AssociationEvaluationResultInfo AssociationEvaluationResultInfo;
    /**
     * Holds one evaluation result. Ten of its twelve fields are public, so callers can set them
     * directly or through the setters with the same effect. MemberType is private and Remark has
     * package access, so code outside this package can reach those two only through their
     * accessors.
     */
    public static class AssociationEvaluationResultInfo implements Serializable {
        public String ActivityId;
        public String CreateUserId;
        public String CreateUserName;
        public String TermId;
        public String SchoolId;
        /**
         * Score, CollectType, DataSourcesType and MemberType are ints with no range checks; any
         * that are left unset read as 0.
         */
        public int Score;
        public int CollectType;
        public String ItemId;
        public String ItemName;
        public int DataSourcesType;
        private int MemberType;
        String Remark;
        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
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

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public int getCollectType() {
            return CollectType;
        }

        public void setCollectType(int collectType) {
            CollectType = collectType;
        }

        public String getItemId() {
            return ItemId;
        }

        public void setItemId(String itemId) {
            ItemId = itemId;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        public int getDataSourcesType() {
            return DataSourcesType;
        }

        public void setDataSourcesType(int dataSourcesType) {
            DataSourcesType = dataSourcesType;
        }

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int memberType) {
            MemberType = memberType;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }

    /**
     * Describes one member being evaluated by member id, name and organization id; instances go
     * into ObjectList. All three fields are public as well as exposed through the accessors.
     */
    public static class SchoolActivityEvaluationObject implements Serializable{
        public String MemberId;
        public String MemberName;
        public String SchoolOrganizationId;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String schoolOrganizationId) {
            SchoolOrganizationId = schoolOrganizationId;
        }
    }
}
