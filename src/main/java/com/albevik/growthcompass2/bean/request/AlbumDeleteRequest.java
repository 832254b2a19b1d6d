/*
 * Request body for deleting albums of a class in a term on behalf of a user.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

public class AlbumDeleteRequest extends BaseRequest {

    /**
     * TermId : 学期Id
     * ClassId : 班级Id
     * UserId : 用户Id
     * UserName : 用户名称
     */

    String TermId;
    String ClassId;
    String UserId;
    String UserName;
    /**
     * Holds several ids, so the JSON key Id carries an array such as ["a","b"]. Deleting one album
     * still needs a one-element list.
     */
    List<String> Id;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }


    public List<String> getId() {
        return Id;
    }

    public void setId(List<String> id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
