/*
 * Holds one evaluation index as the server sends it: who created it, its school, its name and
 * picture, and the numbers that shape scoring. Gson fills it by matching each JSON key to a field
 * with the same spelling, so the capitalised field names are the wire names. Keys that are absent
 * leave 0, 0.0 or null. Every method is a plain getter or setter; ratingScore is the one field
 * with a lower-case key and a float type.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written with Java serialization, for example into
 * an Android Bundle.
 */
public class ThemeEvaluateBean extends BaseBean implements Serializable {
     /**
      * Package-private float, unlike the double scores below. Gson still reads it from a key
      * spelled ratingScore. Storing a double here needs an explicit cast, which loses precision.
      */
     float ratingScore;
     private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    private String IndexName;
    private double Score;
    /**
     * DefaultScore is kept as text, while Score, IntervalScore and HighestScore are doubles, so
     * callers must parse it before doing arithmetic. A null here means the key was absent.
     */
    private String DefaultScore;
    /**
     * EvaluationMethod and MarkType are plain int codes. This class gives no meaning to their
     * values and leaves them at 0 when the key is missing.
     */
    private int EvaluationMethod;
    private double IntervalScore;
    private double HighestScore;
    private String CalculateType;
    private String IndexType;
    private int MarkType;
    private String PictureUrl;

    public float getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(float ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(String defaultScore) {
        DefaultScore = defaultScore;
    }



    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }

    public double getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(double intervalScore) {
        IntervalScore = intervalScore;
    }
    public double getHighestScore() {
        return HighestScore;
    }

    public void setHighestScore(double highestScore) {
        HighestScore = highestScore;
    }
    public String getCalculateType() {
        return CalculateType;
    }

    public void setCalculateType(String calculateType) {
        CalculateType = calculateType;
    }
    public String getIndexType() {
        return IndexType;
    }

    public void setIndexType(String indexType) {
        IndexType = indexType;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
}
