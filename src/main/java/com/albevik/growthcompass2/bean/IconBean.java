/*
 * Immutable pair of a display name and an int image reference, set once by the constructor and
 * only read after that.
 */
package com.albevik.growthcompass2.bean;

/**
 * 默认图标：名称和图片资源
 */
public class IconBean {
    private String name;
    private int img;

    public IconBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
