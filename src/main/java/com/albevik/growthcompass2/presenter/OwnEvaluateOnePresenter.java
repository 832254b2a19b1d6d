/*
 * Makes three OwnEvaluateLoader calls for a TaskLoadContract view: loadOwnText returns a string
 * result, loadDuty a DutyBean and loadOwnEvaluate an OwnEvaluateBean. All three report through
 * showItemResult(type, response), so the caller's type is what separates them in the view. The
 * first two use BaseResultCallback with underscore-prefixed hooks; the third uses ResultCallback
 * with plain hook names.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.OwnEvaluateLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.DutyBean;
import com.albevik.growthcompass2.bean.response.OwnEvaluateBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;
import com.albevik.growthcompass2.view.TaskLoadContract;

public class OwnEvaluateOnePresenter extends BasePresenter<TaskLoadContract> {
    /**
     * The response is a BaseBean<String> that is forwarded unchanged; its content is not checked
     * here.
     */
    public void addsocialcomment(OwnRequest request, final int type) {
        new OwnEvaluateLoader().loadOwnText(request,new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> response) {
                if(mView != null){
                    mView.showItemResult(type, response);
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
     * Same loading and error handling as addsocialcomment, but the result is a single DutyBean
     * wrapped in BaseBean.
     */
    public void socialcommentDuty(OwnRequest request, final int type) {
        new OwnEvaluateLoader().loadDuty(request,new BaseResultCallback<BaseBean<DutyBean>>() {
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
            public void _onSuccess(BaseBean<DutyBean> response) {
                if(mView != null){
                    mView.showItemResult(type, response);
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
     * Uses ResultCallback instead of BaseResultCallback, so the overridden hooks are onStarted,
     * onFailed, onSuccess and onEnd without the underscore prefix.
     */
    public void getsocialcommentstudent(OwnRequest request, final int type) {
        new OwnEvaluateLoader().loadOwnEvaluate(request, new ResultCallback<BaseBean<OwnEvaluateBean>>() {
            @Override
            public void onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                    // On failure the loading indicator is hidden here as well as in onEnd, so the
                    // error path dismisses it itself.
                    mView.hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseBean<OwnEvaluateBean> response) {
                if(mView != null){
                    mView.showItemResult(type, response);
                }
            }

            @Override
            public void onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


}
