/*
 * Holds one named series: a type name with two Double lists, TypeValue and TypeJNValue.
 * objectFromData parses it from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class SoundMindFormScore {

    private String TypeName;
    private List<Double> TypeValue;
    /**
     * Spelled JN here, not the NJ used in SoundMindEngineryData, and Gson matches the key by this
     * exact field name.
     */
    private List<Double> TypeJNValue;

    public static SoundMindFormScore objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindFormScore.class);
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

    public List<Double> getTypeJNValue() {
        return TypeJNValue;
    }

    public void setTypeJNValue(List<Double> typeJNValue) {
        TypeJNValue = typeJNValue;
    }
}
