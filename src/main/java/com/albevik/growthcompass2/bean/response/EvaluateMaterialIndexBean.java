/*
 * Holds an id and name pair; the only constructor needs both, and the setters can change either
 * one later.
 */
package com.albevik.growthcompass2.bean.response;

public class EvaluateMaterialIndexBean {
    String Id;
    String Name;

    public EvaluateMaterialIndexBean(String id, String name) {
        Id = id;
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
