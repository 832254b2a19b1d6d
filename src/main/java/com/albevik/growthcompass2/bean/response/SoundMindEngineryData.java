/*
 * Holds one measurement type's name and four lists of Double: TypeValue, TypeScore, and the NJ
 * value and score lists. objectFromData parses them from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class SoundMindEngineryData {

    private String TypeName;
    /**
     * Elements are boxed Double, so a JSON null inside the array becomes a null entry, and
     * unboxing it to double throws NullPointerException; a missing key leaves the whole list null.
     */
    private List<Double> TypeValue;
    private List<Double> TypeScore;
    private List<Double> TypeNJValue;
    private List<Double> TypeNJScore;

    public static SoundMindEngineryData objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindEngineryData.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public List<Double> getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(List<Double> typeValue) {
        TypeValue = typeValue;
    }

    public List<Double> getTypeScore() {
        return TypeScore;
    }

    public void setTypeScore(List<Double> TypeScore) {
        this.TypeScore = TypeScore;
    }

    public List<Double> getTypeNJValue() {
        return TypeNJValue;
    }

    public void setTypeNJValue(List<Double> TypeNJValue) {
        this.TypeNJValue = TypeNJValue;
    }

    public List<Double> getTypeNJScore() {
        return TypeNJScore;
    }

    public void setTypeNJScore(List<Double> TypeNJScore) {
        this.TypeNJScore = TypeNJScore;
    }
}
