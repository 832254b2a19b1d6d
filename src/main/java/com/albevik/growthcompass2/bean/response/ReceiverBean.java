/*
 * Holds a model name and code, a second-level model name and code, a content id, a description and
 * a target, filled from JSON by objectFromData with Gson. All fields are public, so the accessors
 * are optional and add no checks.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ReceiverBean {
    public String ModelName;
    public String ModelCode;
    public String SecondModelName;
    public String SecondModelCode;
    public String ContentId;
    public String Description;
    /**
     * Typed Object, so Gson decides its runtime type from the JSON: a map for an object, a list
     * for an array, a String or Double for scalars; callers must test it before casting.
     */
    public Object Target;

    public static ReceiverBean objectFromData(String str) {

        return new Gson().fromJson(str, ReceiverBean.class);
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getModelCode() {
        return ModelCode;
    }

    public void setModelCode(String modelCode) {
        ModelCode = modelCode;
    }

    public String getSecondModelName() {
        return SecondModelName;
    }

    public void setSecondModelName(String secondModelName) {
        SecondModelName = secondModelName;
    }

    public String getSecondModelCode() {
        return SecondModelCode;
    }

    public void setSecondModelCode(String secondModelCode) {
        SecondModelCode = secondModelCode;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Object getTarget() {
        return Target;
    }

    public void setTarget(Object target) {
        Target = target;
    }
}
