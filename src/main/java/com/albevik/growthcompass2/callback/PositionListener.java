package com.albevik.growthcompass2.callback;

/**
 * 选中监听
 */

public interface PositionListener {
    /**
     * 选中事件
     *
     * @param id
     */
    void onPositionSelected(int id);
}
