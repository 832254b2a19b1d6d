/*
 * Has no setters and no constructor with arguments, so Name and PhotoUrl are filled only by
 * deserialization.
 */
package com.albevik.growthcompass2.bean;

import java.io.Serializable;

/**
 * 计划参与人
 */
public class PlayerBean implements Serializable {
    private String Name;
    private String PhotoUrl;

    public String getName() {
        return Name;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }
}
