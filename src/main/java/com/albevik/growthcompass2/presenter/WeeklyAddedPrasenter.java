/*
 * Creates a weekly report through WeeklyCreateRepository and updates the WeeklyContract view in
 * mView from the callback hooks. Loading is shown and hidden through showLoading and hideLoading,
 * a success goes to onWeekly, and a failure goes to onWeeklyEmpty.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyCreateRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklyContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.WeeklyCreateRepository;

public class WeeklyAddedPrasenter extends BasePresenter<WeeklyContract> {

    /**
     * Takes no event code, and the request is handed to a new repository on each call.
     */
    public  void createWeekly(WeeklyCreateRequest weeklyCreateRequest){
        new WeeklyCreateRepository().createWeekly(weeklyCreateRequest, new BaseResultCallback<BaseBean<WeeklyBean>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // A failure is shown as an empty state through onWeeklyEmpty; neither the
                // throwable nor its message is passed on.
                if(mView!= null){
                    mView.onWeeklyEmpty();
                }
            }

            @Override
            public void _onSuccess(BaseBean<WeeklyBean> baseBean) {
                // The whole BaseBean of WeeklyBean is handed to onWeekly without being unwrapped.
                if(mView != null){
                    mView.onWeekly(baseBean);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null && mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }
}
