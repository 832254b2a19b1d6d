/*
 * View callbacks that receive a list of WeeklyBean inside BaseBean, or an error message;
 * WeeklySummaryContract's data callback uses the same payload type.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public interface WeeklyListContract extends BaseView, LoadingView {
    void onWeeklyList(BaseBean<List<WeeklyBean>> baseBean);

    void onError(String msg);
}
