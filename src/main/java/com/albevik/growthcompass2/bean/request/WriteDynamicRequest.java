/*
 * One body shared by ApiService.addDynamic, getDynamicList and submitDynamicText, so it holds the
 * fields of all three and each caller fills only the subset it needs. There are setters only, so
 * the app never reads the body back. Unset ints stay 0, and unset strings and lists stay null.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

/**
 * 动态请求：发布动态（附件、发布班级），以及动态列表、收藏、点赞等操作共用
 */
public class WriteDynamicRequest extends BaseRequest {
    private String UserId;
    private int UserType;
    private String Username;
    /**
     * SchoolId and Schoolid, and likewise TermId and Termid below, are separate fields with
     * separate setters. Setting one leaves the other null, so a caller that needs both must call
     * both setters.
     */
    private String SchoolId;
    private String TermId;
    private String ClassId;
    private int ActionType;
    private String ObjectId;
    private int ObjecType;
    private int IsCollection;
    private int IsClique;
    private String CreateUserId;
    private String CreateUserName;
    private String Schoolid;
    private String Termid;
    private String Content;
    private String Photo;
    private int IsPublicity;
    /**
     * The field has the same name as the nested AttachmentList class. Where a type is expected,
     * the name means the class, so this is a list of nested AttachmentList objects.
     */
    private List<AttachmentList> AttachmentList;
    private List<classData> OrgList;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public void setObjecType(int objecType) {
        ObjecType = objecType;
    }

    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public void setIsClique(int isClique) {
        IsClique = isClique;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public void setSchoolid(String schoolid) {
        Schoolid = schoolid;
    }

    public void setTermid(String termid) {
        Termid = termid;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public void setIsPublicity(int isPublicity) {
        IsPublicity = isPublicity;
    }

    /**
     * Only the reference is stored, so any later change the caller makes to that list shows up in
     * this request.
     */
    public void setAttachmentList(List<AttachmentList> attachmentList) {
        AttachmentList = attachmentList;
    }

    public void setOrgList(List<classData> orgList) {
        OrgList = orgList;
    }

    public static class AttachmentList {
        private String Name;
        private String Path;

        public void setName(String name) {
            Name = name;
        }

        public void setPath(String path) {
            Path = path;
        }
    }

    /**
     * Each entry pairs a class id with its display name, for use in OrgList.
     */
    public static class classData {
        private String ClassId;
        private String ClassName;

        public void setClassId(String classId) {
            ClassId = classId;
        }

        public void setClassName(String className) {
            ClassName = className;
        }
    }
}
