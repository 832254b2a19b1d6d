/*
 * Loads weekly summaries and sends a per-user call through WeeklyReadRepository, reporting both to
 * the WeeklySummaryContract view in mView. Both methods show and hide loading, send the
 * throwable's message to onError on failure, and route success to onWeeklySummary. Every hook
 * checks mView for null first.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklySummaryContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.WeeklyReadRepository;

import java.util.List;

public class WeeklyOverviewPrasenter extends BasePresenter<WeeklySummaryContract> {
    /**
     * A successful load passes the BaseBean of the WeeklyBean list straight to onWeeklySummary.
     */
    public  void loadWeeklys(WeeklyRequest weeklyRequest){
        new WeeklyReadRepository().loadWeeklyItems(weeklyRequest, new BaseResultCallback<BaseBean<List<WeeklyBean>>>() {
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
            public void _onSuccess(BaseBean<List<WeeklyBean>> weeklyBeans) {
                if(mView != null){
                    mView.onWeeklySummary( weeklyBeans);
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

    /**
     * userId goes to loadWeeklyDetail. The returned WeeklyBean is not read, and onWeeklySummary
     * receives null, so that method has to accept null as the signal that this call finished.
     */
    public  void setIsRead(String userId){
        new WeeklyReadRepository().loadWeeklyDetail(userId, new BaseResultCallback<BaseBean<WeeklyBean>>() {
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
            public void _onSuccess(BaseBean<WeeklyBean> weeklyBeans) {
                if(mView != null){
                    mView.onWeeklySummary( null);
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
