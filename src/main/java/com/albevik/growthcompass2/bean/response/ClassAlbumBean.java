/*
 * Read-only album entry with only getters, so ClassId, ClassName, Cover and Mutiltype are filled
 * from the reply of ApiService.getClassAlbums.
 */
package com.albevik.growthcompass2.bean.response;

/**
 * 班级相册：班级、封面图，Mutiltype 为 1 是小学段，其他为中学段
 */
public class ClassAlbumBean {

    private String ClassId;
    private String ClassName;
    private String Cover;
    private int Mutiltype;

    public String getClassId() {
        return ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getCover() {
        return Cover;
    }

    public int getMutiltype() {
        return Mutiltype;
    }
}
