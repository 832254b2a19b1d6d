package com.albevik.growthcompass2.bean.request;

/**
 * 周志请求：列表、搜索、统计和详情共用
 */
public class WeeklyRequest extends BaseRequest {
    private String Id;
    private String SchoolId;
    private String TermId;
    private String TeacherId;
    private String BeginTime;
    private String EndTime;
    private String Search;
    private int Readtype;

    public void setId(String id) {
        Id = id;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setSearch(String search) {
        Search = search;
    }

    public void setReadtype(int readtype) {
        Readtype = readtype;
    }
}
