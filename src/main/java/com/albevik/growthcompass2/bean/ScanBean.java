/*
 * Immutable carrier of a scanned student's id, name and class, plus the isScan flag. Every value
 * comes from the constructor, and because the class is Serializable the whole object can be put
 * into a Bundle or an Intent extra.
 */
package com.albevik.growthcompass2.bean;

import java.io.Serializable;

/**
 * 扫码进入时携带的学生信息
 */
public class ScanBean implements Serializable {
    private boolean isScan;
    private String studentId;
    private String studentName;
    private String studentClass;

    public ScanBean(boolean isScan, String studentId, String studentName, String studentClass) {
        this.isScan = isScan;
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentClass = studentClass;
    }

    public boolean isScan() {
        return isScan;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentClass() {
        return studentClass;
    }
}
