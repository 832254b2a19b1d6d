/*
 * Loads the weekly report list and deletes a report through WeeklyRepository, reporting both to
 * the WeeklyListContract view in mView. Both methods use the same hooks: loading is shown and
 * hidden, failures go to onError with the throwable's message, and success is routed to
 * onWeeklyList. Every hook checks mView for null first.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklyListContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.WeeklyRepository;

import java.util.List;

public class WeeklyManagementPrasenter extends BasePresenter<WeeklyListContract> {
    /**
     * A successful load hands the whole BaseBean wrapping the WeeklyBean list to onWeeklyList.
     */
    public  void loadWeeklys(WeeklyRequest weeklyRequest){
        new WeeklyRepository().loadWeeklyList(weeklyRequest, new BaseResultCallback<BaseBean<List<WeeklyBean>>>() {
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
                    mView.onWeeklyList(weeklyBeans);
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
     * deleteId is passed to loadWeeklyName. On success, onWeeklyList receives null instead of a
     * list, so that method has to accept null, which here marks a finished delete rather than
     * data.
     */
    public  void deleteWeekly(String deleteId){
        new WeeklyRepository().loadWeeklyName(deleteId, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> weeklyBeans) {
                // The String response body is not read; only the fact that the call succeeded
                // reaches the view.
                if(mView != null){
                    mView.onWeeklyList(null);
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
