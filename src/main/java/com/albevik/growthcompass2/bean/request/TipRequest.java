/*
 * Body of ApiService.getTip. The setters only store values: the school, grade, class and user ids
 * plus Src_CliqueId and Src_MsgId as given. Any field not set is sent as null, or as 0 for
 * UserType.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 新消息提示请求
 */
public class TipRequest extends BaseRequest {
    private String SchoolId;
    private String GradeId;
    private String ClassId;
    private String UserId;
    private int UserType;
    private String Src_CliqueId;
    private String Src_MsgId;

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setSrc_CliqueId(String src_CliqueId) {
        Src_CliqueId = src_CliqueId;
    }

    public void setSrc_MsgId(String src_MsgId) {
        Src_MsgId = src_MsgId;
    }
}
