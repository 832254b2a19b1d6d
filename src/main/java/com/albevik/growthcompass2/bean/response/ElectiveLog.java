/*
 * A LitePal row, saved through DataSupport, that records an elective id together with its creation
 * time in milliseconds and the student id of the last stored UserBean.
 */
package com.albevik.growthcompass2.bean.response;

import org.litepal.crud.DataSupport;

public class ElectiveLog extends DataSupport {
    long time = System.currentTimeMillis();
    /**
     * Field initializers run before the constructor body, so the time and the student id are fixed
     * when the object is built.
     */
    String studentId = DataSupport.findLast(UserBean.class).getStudentId();

    public ElectiveLog(String electiveId) {
        this.electiveId = electiveId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getElectiveId() {
        return electiveId;
    }

    public void setElectiveId(String electiveId) {
        this.electiveId = electiveId;
    }

    String electiveId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
