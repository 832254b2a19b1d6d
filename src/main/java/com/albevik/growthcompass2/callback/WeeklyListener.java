package com.albevik.growthcompass2.callback;

import com.albevik.growthcompass2.bean.response.WeeklyBean;

/**
 * 周评语listener
 */

public interface WeeklyListener {
    /**
     * 周评语加载完毕回调
     *
     * @param weekly
     */
    void onWeeklyLoaded(WeeklyBean weekly);
}
