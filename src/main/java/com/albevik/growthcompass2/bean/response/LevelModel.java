/*
 * Holds only a level's id, name and score, with plain getters and setters; it has no parser of its
 * own, and its package-private fields can be reached directly from this package.
 */
package com.albevik.growthcompass2.bean.response;

public class LevelModel {

    /**
     * Id : 308ff303-0d9f-4cbc-9aee-3f827f63adfc
     * LevelName : 优秀
     * Score : 5.000000000000000
     */

    String Id;
    String LevelName;
    double Score;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
