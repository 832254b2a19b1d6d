/*
 * Immutable row data: the constructor fixes every value and getters only read them, so changing a
 * row means building a new instance.
 */
package com.albevik.growthcompass2.bean;

/**
 * “我的”页面的功能项：标题、图标资源，以及下方是否显示分隔线
 */
public class MineFunctionBean {
    private String title;
    private int logo;
    private boolean showLine;

    public MineFunctionBean(String title, int logo, boolean showLine) {
        this.title = title;
        this.logo = logo;
        this.showLine = showLine;
    }

    public String getTitle() {
        return title;
    }

    public int getLogo() {
        return logo;
    }

    public boolean isShowLine() {
        return showLine;
    }
}
