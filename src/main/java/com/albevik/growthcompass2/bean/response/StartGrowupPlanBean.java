/*
 * List item built in code by its constructors, not parsed from a reply. The three-argument form is
 * enough for a plain title row. The nine-argument form calls it through this(...) and then adds
 * the teacher, subtitle, course, TeacherInfoBean and an int image.
 */
package com.albevik.growthcompass2.bean.response;

/**
 * 成长计划、助手列表的一项。level 为 1 是助手，2 是预设计划，其他为自定义计划。
 */
public class StartGrowupPlanBean {

    private String title;
    private int level;
    private boolean select;
    private String teacherId;
    private String subtitle;
    private String courseId;
    private String courseName;
    private MyAidesBean.TeacherInfoBean teacherInfo;
    private int img;

    /**
     * Fields not passed here stay null and img stays 0, so getTeacherId, getSubtitle and
     * getCourseId return null for rows built this way.
     */
    public StartGrowupPlanBean(String title, int level, boolean select) {
        this.title = title;
        this.level = level;
        this.select = select;
    }

    public StartGrowupPlanBean(String title, int level, boolean select, String teacherId, String subtitle, String courseId, String courseName, MyAidesBean.TeacherInfoBean teacherInfo, int img) {
        this(title, level, select);
        this.teacherId = teacherId;
        this.subtitle = subtitle;
        this.courseId = courseId;
        this.courseName = courseName;
        this.teacherInfo = teacherInfo;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCourseId() {
        return courseId;
    }
}
