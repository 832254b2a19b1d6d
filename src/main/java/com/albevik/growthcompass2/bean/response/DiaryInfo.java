/*
 * Models one diary entry with its author, class, counters and attachments, plus the nested
 * AttachmentListBean describing each attached file. Both types implement Serializable, so a whole
 * entry, attachments included, can pass through Java serialization. The accessors only read or
 * replace fields, and getClassName overrides a method inherited through BaseBean.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 成长日记实体类
 */
public class DiaryInfo extends BaseBean implements Serializable {

    private String ActivityName;
    private String ClassIds;
    private String ClassName;
    private String Content;
    private String CreateTime;
    private int DynamicType;
    private String Id;
    /**
     * IsThumbUp and IsLike are ints kept apart from ThumbNum and LikeNum. Nothing in this class
     * links them, so a caller changing one must update the matching counter itself.
     */
    private int IsThumbUp;
    private int IsLike;
    private int LikeNum;
    private int MemberType;
    private String Photo;
    private String Title;
    private String UserId;
    private String UserName;
    private int UserType;
    private int ViewNum;
    /**
     * Null until set. Java serialization walks this list, so the list and every element must be
     * serializable, which is why AttachmentListBean implements Serializable.
     */
    private List<AttachmentListBean> AttachmentList;
    private int ThumbNum;
    private String StudentId;
    private String ContactTel;
    /**
     * IndexName, IndexId and Score are package-private, unlike the other fields, so code in this
     * package can reach them without the accessors.
     */
    String IndexName;
    String IndexId;
    /**
     * A double, so a fractional score such as 2.5 is kept without rounding.
     */
    double Score;

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }


    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String ClassIds) {
        this.ClassIds = ClassIds;
    }

    /**
     * The annotation means BaseBean or one of its supertypes declares getClassName, so code
     * holding a BaseBean reference reaches this field through that method.
     */
    @Override
    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public int getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(int DynamicType) {
        this.DynamicType = DynamicType;
    }

    public int getThumbNum() {
        return ThumbNum;
    }

    public void setThumbNum(int ThumbNum) {
        this.ThumbNum = ThumbNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public int getViewNum() {
        return ViewNum;
    }

    public void setViewNum(int ViewNum) {
        this.ViewNum = ViewNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getIsThumbUp() {
        return IsThumbUp;
    }

    public void setIsThumbUp(int isThumbUp) {
        IsThumbUp = isThumbUp;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

    /**
     * Returns the stored list itself, so edits through it change this entry.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return AttachmentList;
    }

    /**
     * Stores the given list without copying, so later changes by the caller show in this entry.
     */
    public void setAttachmentList(List<AttachmentListBean> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    /**
     * Nested as a static class, so it needs no enclosing DiaryInfo instance and can be built or
     * deserialized on its own.
     */
    public static class AttachmentListBean implements Serializable {

        private String FJMC;
        private int FJXHGG;
        private String ContentId;
        private int ContentType;
        private String Path;
        /**
         * Typed Object, so whatever is stored here must itself be serializable when the enclosing
         * entry is written; a non-serializable value makes writing fail with
         * NotSerializableException.
         */
        private Object FramePath;
        private int Duration;
        /**
         * Separate from DiaryInfo's own Id; nothing here links the two.
         */
        private String Id;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getFJMC() {
            return FJMC;
        }

        public void setFJMC(String FJMC) {
            this.FJMC = FJMC;
        }

        public int getFJXHGG() {
            return FJXHGG;
        }

        public void setFJXHGG(int FJXHGG) {
            this.FJXHGG = FJXHGG;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int ContentType) {
            this.ContentType = ContentType;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Object getFramePath() {
            return FramePath;
        }

        public void setFramePath(Object FramePath) {
            this.FramePath = FramePath;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }
    }
}
