/*
 * Keeps a drawn radar label's position so that later touches can be matched to it.
 */
package com.albevik.growthcompass2.bean;

import android.graphics.Rect;

/**
 * 雷达图标签的位置：x、y 是绘制文字的起点，rect 是文字相对该起点的边界（Paint.getTextBounds）。
 */
public class RadarPointBean {
    private float x;
    private float y;
    private Rect rect;

    public RadarPointBean(float x, float y, Rect rect) {
        this.x = x;
        this.y = y;
        this.rect = rect;
    }

    /**
     * 点 (touchX, touchY) 是否落在标签文字范围内（含边界）
     */
    public boolean isIn(float touchX, float touchY) {
        // Example: with x=100, y=50 and rect (0,-20,40,5), x is accepted from 100 to 140 and y
        // from 30 to 55, so (120,40) is inside.
        return touchX >= x + rect.left && touchX <= x + rect.right
                && touchY >= y + rect.top && touchY <= y + rect.bottom;
    }
}
