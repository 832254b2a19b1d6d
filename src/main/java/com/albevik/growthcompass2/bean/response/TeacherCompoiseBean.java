/*
 * Holds one Name, Value and OrderNumber triple, built from JSON by objectFromData or filled
 * through setters.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class TeacherCompoiseBean {

    private String Name;
    private String Value;
    private int OrderNumber;

    /**
     * Creates a new Gson on each call; malformed JSON throws JsonSyntaxException, and null or
     * empty input returns null.
     */
    public static TeacherCompoiseBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }
}
