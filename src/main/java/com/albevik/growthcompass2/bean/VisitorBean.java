/*
 * Mutable holder for the visited user's id, type, class and visitor flag. Each field has a plain
 * getter and setter with no checks, so callers fill it step by step, and fields never set stay
 * null, 0 or false. Because it is Serializable, it can be passed between screens as one object.
 */
package com.albevik.growthcompass2.bean;

import java.io.Serializable;

/**
 * 访问他人空间、相册时被访问的用户
 */
public class VisitorBean implements Serializable {
    private String userId;
    private int userType;
    private String classId;
    private String className;
    private boolean visitor;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
