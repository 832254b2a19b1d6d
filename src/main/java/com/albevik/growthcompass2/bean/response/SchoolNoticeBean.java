/*
 * Holds one school notice as plain data: identity, title, author, creation time, body text, a page
 * address and a type code, plus a list of attachments held as nested AttachmentListBean objects.
 * Every accessor reads or writes its field directly, with no checks or conversions, so any field
 * not set stays null for objects and the list, or 0 for ints. The attachment list is stored and
 * returned by reference, so changes made through that reference show in the bean.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class SchoolNoticeBean {

    private String Id;
    private String Title;
    private String UserId;
    private String UserName;
    private String CreateTime;
    private String Content;
    /**
     * Returned as stored by getAttachmentList, so it is null until set and callers should check
     * before iterating.
     */
    private List<AttachmentListBean> AttachmentList;
   /**
    * Package-private, unlike the fields above, so classes in this package can reach it without
    * going through the accessor.
    */
   String  H5PageUrl  ;
    /**
     * An int code, so an unset value reads as 0; nothing here limits its range.
     */
    int InformationType ;

    public int getInformationType() {
        return InformationType;
    }

    public void setInformationType(int informationType) {
        InformationType = informationType;
    }

    public String getH5PageUrl() {
        return H5PageUrl;
    }

    public void setH5PageUrl(String h5PageUrl) {
        H5PageUrl = h5PageUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    /**
     * Static nested, so an attachment can be built on its own without an enclosing
     * SchoolNoticeBean.
     */
    public static class AttachmentListBean {

        private String Id;
        private String FJMC;
        private int FJXHGG;
        private String ContentId;
        private int ContentType;
        private String Path;
        /**
         * Declared as Object, so whatever value is stored is returned unchanged and callers must
         * check its runtime type before casting.
         */
        private Object FramePath;
        private int Duration;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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
