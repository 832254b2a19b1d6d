/*
 * View callbacks for a weekly summary, delivered as a list of WeeklyBean inside BaseBean, the same
 * payload type as the weekly list callback, or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public interface WeeklySummaryContract extends BaseView, LoadingView {
    void onWeeklySummary(BaseBean<List<WeeklyBean>> baseBean);

    void onError(String msg);
}
