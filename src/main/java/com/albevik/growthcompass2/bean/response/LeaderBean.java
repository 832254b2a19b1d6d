/*
 * Carries one id and name pair as a serializable bean, with no parsing or logic of its own.
 */
package com.albevik.growthcompass2.bean.response;

import java.io.Serializable;

public class LeaderBean implements Serializable {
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
