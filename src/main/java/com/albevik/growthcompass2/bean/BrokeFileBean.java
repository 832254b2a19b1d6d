/*
 * Records one resumable chunked upload as a LitePal row, since the class extends DataSupport, so
 * the progress is kept on the device. The constructor fixes the source path, compressed path,
 * duration and size. The remote path, file key, seek offsets, media type and completion state
 * change through setters as chunks are sent.
 */
package com.albevik.growthcompass2.bean;

import org.litepal.crud.DataSupport;

import java.io.File;

/**
 * 断点续传记录：一个视频按1M分块上传的进度，以原文件路径 path 为键保存在本地库中。
 * isComplete 为 2 表示还有分块未传，1 表示已传完。
 */
public class BrokeFileBean extends DataSupport {
    private String path;
    private String compressPath;
    private String romotePath;
    private String fileKey;
    private long duration;
    private long fileSize;
    /**
     * The start and end offsets are ints, so they can only address positions up to
     * Integer.MAX_VALUE bytes, about 2 GB.
     */
    private int starSeek;
    private int endSeek;
    private int mediaType;
    private int isComplete;

    /**
     * Lets the record be created with no arguments, which reflective loaders need when they build
     * rows read back from the database.
     */
    public BrokeFileBean() {
    }

    /**
     * fileSize 取压缩后文件（即要上传的文件）的长度，偏移从 0 开始。
     */
    public BrokeFileBean(String path, String compressPath, long duration) {
        this.path = path;
        this.compressPath = compressPath;
        this.duration = duration;
        // File.length() returns 0 when compressPath does not exist, so a missing compressed file
        // gives a fileSize of zero rather than an exception.
        this.fileSize = new File(compressPath).length();
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getRomotePath() {
        return romotePath;
    }

    public void setRomotePath(String romotePath) {
        this.romotePath = romotePath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getStarSeek() {
        return starSeek;
    }

    public void setStarSeek(int starSeek) {
        this.starSeek = starSeek;
    }

    public int getEndSeek() {
        return endSeek;
    }

    public void setEndSeek(int endSeek) {
        this.endSeek = endSeek;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
