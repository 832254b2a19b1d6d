/*
 * Fetches weekly statistics through WeeklyStatisticsRepository and gives the MessageContract view
 * in mView only the target taken from the response. Loading is shown and hidden through the
 * callback hooks, failures go to onError with the throwable's message, and every hook checks mView
 * for null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyStatistics;
import com.albevik.growthcompass2.view.MessageContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.WeeklyStatisticsRepository;

public class WeeklyStatisticsPrasenter extends BasePresenter<MessageContract> {
    public  void loadWeeklyStatistics(WeeklyRequest weeklyRequest){
        new WeeklyStatisticsRepository().loadWeeklyStatistics(weeklyRequest, new BaseResultCallback<BaseBean<WeeklyStatistics>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<WeeklyStatistics> weeklyStatistics) {
                if(mView != null){
                    // Only the result of getTarget() on the BaseBean reaches onData; the rest of
                    // the wrapper is dropped. If the callback passes a null BaseBean, this call
                    // throws before the view is reached.
                    mView.onData(weeklyStatistics.getTarget());
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }
}
