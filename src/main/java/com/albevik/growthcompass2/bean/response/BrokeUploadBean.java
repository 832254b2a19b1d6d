/*
 * Holds a FileKey and FilePath pair. objectFromData parses it from JSON with a new Gson instance
 * and returns null for null or empty input.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class BrokeUploadBean {
    private String FileKey;
    private String FilePath;

    public static BrokeUploadBean objectFromData(String str) {

        return new Gson().fromJson(str, BrokeUploadBean.class);
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String FileKey) {
        this.FileKey = FileKey;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
