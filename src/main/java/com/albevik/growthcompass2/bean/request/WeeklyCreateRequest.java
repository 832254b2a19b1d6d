/*
 * Body of ApiService.createWeekly, which answers with a WeeklyBean. The outer request only wraps
 * one TeacherWeekly, so the caller builds and fills that nested object first and then passes it to
 * setTeacherWeeklyJournaInfo. If it is never passed, the field stays null.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 新建周志请求
 */
public class WeeklyCreateRequest extends BaseRequest {
    private TeacherWeekly TeacherWeeklyJournaInfo;

    public void setTeacherWeeklyJournaInfo(TeacherWeekly teacherWeeklyJournaInfo) {
        TeacherWeeklyJournaInfo = teacherWeeklyJournaInfo;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It has setters only:
     * WeekTime and CreateTime are strings passed on unparsed, and DataSources stays 0 unless set.
     */
    public static class TeacherWeekly {
        private String TermId;
        private String ShoolId;
        private String SchoolName;
        private String UserId;
        private String UserName;
        private String Title;
        private String Content;
        private int DataSources;
        private String WeekTime;
        private String CreateTime;

        public void setTermId(String termId) {
            TermId = termId;
        }

        public void setShoolId(String shoolId) {
            ShoolId = shoolId;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setDataSources(int dataSources) {
            DataSources = dataSources;
        }

        public void setWeekTime(String weekTime) {
            WeekTime = weekTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
