/*
 * Makes two calls on OwnMsDetailLoader, loadOwnMsDetail and loadOwnMsSummary, each taking an
 * OwnRequest and yielding a single OwnMsBean for a TaskSubmitContract view. Their callbacks are
 * identical: loading is shown at start and hidden at end. Errors go to showError, and responses go
 * with the caller's type to onItemAction.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.OwnMsDetailLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TaskSubmitContract;

public class OwnCommitPresenter extends BasePresenter<TaskSubmitContract> {

    /**
     * Each call constructs its own OwnMsDetailLoader instance rather than sharing one on the
     * presenter.
     */
    public void addstudentduty(OwnRequest request, final int type) {
        new OwnMsDetailLoader().loadOwnMsDetail(request,new BaseResultCallback<BaseBean<OwnMsBean>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<OwnMsBean> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


    /**
     * Differs from addstudentduty only in calling loadOwnMsSummary. Both report the same response
     * type through onItemAction, so the view depends on type to know which call finished.
     */
    public void updatestudentduty(OwnRequest request, final int type) {
        new OwnMsDetailLoader().loadOwnMsSummary(request, new BaseResultCallback<BaseBean<OwnMsBean>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<OwnMsBean> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
