/*
 * Request body for listing a class's albums in a term for a user.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 相册列表-请求实体
 */

public class AlbumRequest extends BaseRequest {

    /**
     * TermId : 学期Id
     * Classid : 班级Id
     * UserId : 用户Id
     */

    String Classid;
    String TermId;
    String UserId;

    /**
     * The JSON key stays Classid, with a lower-case i, because Gson takes it from the field name;
     * other requests use ClassId.
     */
    public String getClassid() {
        return Classid;
    }

    public void setClassid(String classid) {
        Classid = classid;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
