/*
 * Holds one analysis entry: a type name, two labelled indices with a double score each, and a
 * level name. objectFromData parses a JSON string with a new Gson instance, which maps keys to
 * these field names exactly, case included.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class SoundMindAnalyzeBean {

    private String TypeName;
    /**
     * Kept as a String even though IndexNumberScore beside it is a double; Gson still accepts a
     * JSON number under this key and stores its text.
     */
    private String IndexNumber;
    private String IndexNameNJ;
    private double IndexNumberScore;
    private double IndexNameNJScore;
    private String LevelName;

    public static SoundMindAnalyzeBean objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindAnalyzeBean.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getIndexNumber() {
        return IndexNumber;
    }

    public void setIndexNumber(String indexNumber) {
        IndexNumber = indexNumber;
    }

    public String getIndexNameNJ() {
        return IndexNameNJ;
    }

    public void setIndexNameNJ(String indexNameNJ) {
        IndexNameNJ = indexNameNJ;
    }

    public double getIndexNumberScore() {
        return IndexNumberScore;
    }

    public void setIndexNumberScore(double indexNumberScore) {
        IndexNumberScore = indexNumberScore;
    }

    public double getIndexNameNJScore() {
        return IndexNameNJScore;
    }

    public void setIndexNameNJScore(double indexNameNJScore) {
        IndexNameNJScore = indexNameNJScore;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}
