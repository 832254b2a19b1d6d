/*
 * Carries only an id and a name as two package-private fields with plain accessors and no parsing
 * helper.
 */
package com.albevik.growthcompass2.bean.response;

public class DimensionalityModel {
    String Id;
    String Name;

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
