/*
 * Holds an id and name pair for an activity and can build itself from a JSON string through
 * `objectFromData`.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActiveBean implements Serializable{

    private String Id;
    private String Name;

    /**
     * Builds a new Gson on each call and maps JSON keys onto fields whose names match exactly, so
     * the keys must be "Id" and "Name" in that case.
     */
    public static ActiveBean objectFromData(String str) {

        return new Gson().fromJson(str, ActiveBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
