/*
 * Request body for adding an album for a class. It holds class, school and term ids, the creator,
 * a cover picture name and the list of picture names. Gson serializes it through the inherited
 * toJson with field names as keys.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

/**
 * 相册-添加
 */

public class AlbumAddedRequest extends BaseRequest {

    /**
     * ClassId : 班级Id
     * ClassName : 班级名称
     * SchoolId : 学校Id
     * TermId : 学期Id
     * CreateUserId : 创建人Id
     * CreateUserName : 创建人姓名
     * PictureList : 图片列表名称
     * Photo : 相册封面名称
     */

    String ClassId;
    String ClassName;
    String SchoolId;
    String TermId;
    String CreateUserId;
    String CreateUserName;
    /**
     * The cover name is a separate value. Nothing here requires it to appear in PictureList.
     */
    String Photo;
    /**
     * Serialized as a JSON array of strings. The list is kept by reference, so edits after
     * setPictureList still reach the JSON; null omits the key and an empty list sends [].
     */
    List<String> PictureList;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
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

    public List<String> getPictureList() {
        return PictureList;
    }

    public void setPictureList(List<String> pictureList) {
        PictureList = pictureList;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
