/*
 * Describes one attachment: its name, id, paths, size, duration, observation and comment types,
 * and the index and student it belongs to. Two pairs of fields mirror each other, Name with FJMC
 * and Duration with TimeLasts, so the same value is sent under both keys. The setters keep each
 * pair equal, but Gson fills fields directly when parsing, so the pairs can differ afterwards.
 * getDuration and getTimeLasts therefore fall back to the other field when their own is 0.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

/**
 * 附件实体类
 */

public class Attachment extends BaseRequest implements Serializable{


    /**
     * Name : 附件名称
     * Path : 地址
     * FJXHGG : 1
     */


    String Description;
    String Name;
    String Id;
    int Duration;
    String Path;
    String FramePath;


    int FileSize;

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public int getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(int isComplete) {
        IsComplete = isComplete;
    }

    int IsComplete;
    /**
     * 时间长度
     */
    int TimeLasts;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
        // Keeps FJMC equal to Name, so both keys carry the same name in the JSON.
        FJMC = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFJMC() {
        return FJMC;
    }

    public void setFJMC(String FJMC) {
        this.FJMC = FJMC;
        this.Name = FJMC;
    }

    /**
     * FJMC : 附件名称
     * ResearchType : 观测类型
     * CommentType : 评价环节
     * FJXHGG : 1.图片 2.视频或者音频
     */

    int ResearchType;
    int CommentType;
    /**
     * Defaults to 1, the picture kind listed above, when setFJXHGG is never called.
     */
    int FJXHGG = 1;
    String FJMC;
    /**
     * localPath is not transient, so toJson writes it into the JSON as well.
     */
    String localPath;

    public int getDuration() {
        // Falls back to TimeLasts when Duration is 0. For example, Duration 0 and TimeLasts 45
        // gives 45; when both are 0 the result is 0.
        return Duration==0?TimeLasts:Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
        TimeLasts = duration;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int researchType) {
        ResearchType = researchType;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public int getFJXHGG() {
        return FJXHGG;
    }

    public void setFJXHGG(int FJXHGG) {
        this.FJXHGG = FJXHGG;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFramePath() {
        return FramePath;
    }

    public void setFramePath(String framePath) {
        FramePath = framePath;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    String IndexId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    String StudentId;

    public int getTimeLasts() {
        // Mirror of getDuration: TimeLasts 0 and Duration 30 gives 30.
        return TimeLasts==0?Duration:TimeLasts;
    }

    public void setTimeLasts(int timeLasts) {
        TimeLasts = timeLasts;
        Duration = timeLasts;
    }




}
