/*
 * Body of ApiService.getTeachers, filled through setters only; it carries the school and a name to
 * search by.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 教师列表请求（分页，可按姓名搜索）
 */
public class TeacherRequest extends BaseRequest {
    private String SchoolId;
    private String SearchName;

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
