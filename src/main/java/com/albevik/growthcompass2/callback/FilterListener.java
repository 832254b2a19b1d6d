package com.albevik.growthcompass2.callback;

/**
 * 监听筛选事件
 */

public interface FilterListener {
    /**
     * 筛选条件变化
     *
     * @param status
     * @param value
     * @param isOutTime
     * @param type
     */
    void onFilterApplied(String status, String value, boolean isOutTime, int type);
}
