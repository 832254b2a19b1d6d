/*
 * Holds an id, comment text, a nested StudentCommentInfo object and a user type on top of
 * BaseRequest.
 */
package com.albevik.growthcompass2.bean.request;

public class GrowthDialogueCreateRequest extends BaseRequest {

    String Id;
    String CommentContent;
    /**
     * setStudentCommentInfo keeps the passed object itself, not a copy, so later edits the caller
     * makes to it are visible through this request.
     */
    StudentCommentInfo StudentCommentInfo;

    /**
     * UserType is 0 until set, with no range check.
     */
    int UserType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public com.albevik.growthcompass2.bean.request.StudentCommentInfo getStudentCommentInfo() {
        return StudentCommentInfo;
    }

    public void setStudentCommentInfo(com.albevik.growthcompass2.bean.request.StudentCommentInfo studentCommentInfo) {
        StudentCommentInfo = studentCommentInfo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
