/*
 * View callbacks for a weekly record: onWeekly gets one WeeklyBean inside BaseBean, a separate
 * no-argument onWeeklyEmpty exists, and there is no error callback.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.LoadingView;

public interface WeeklyContract extends BaseView, LoadingView {
    void onWeeklyEmpty();
    void onWeekly(BaseBean<WeeklyBean> data);
}
