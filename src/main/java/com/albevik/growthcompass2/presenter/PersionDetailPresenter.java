/*
 * Presenter that sends two FSE requests for an ActivityFseView and passes each response to that
 * view. getrecordlistbyactivityforsutdent loads per-activity records through FseActivityLoader and
 * hands them to showFseList. finish loads a per-parent summary through FseService and hands it to
 * showResult. Both turn loading on and off around the call and report failures through showError.
 * The only shared state is mView from BasePresenter, which every callback hook reads.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.view.ActivityFseContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.FseService;
import com.albevik.growthcompass2.api.FseActivityLoader;

import java.util.List;

public class PersionDetailPresenter extends BasePresenter<ActivityFseContract.ActivityFseView> {
    public void getrecordlistbyactivityforsutdent(FseRequest fseRequest) {
        // A new loader and anonymous callback are built for each call and not stored, so nothing
        // is reused between calls.
        new FseActivityLoader().loadFseActivities(fseRequest, new BaseResultCallback<BaseBean<List<FseListbyActivityBean>>>() {
            @Override
            public void _onStarted() {
                // Every hook checks mView first, so a response that arrives with no view attached
                // skips the UI call instead of throwing NullPointerException.
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    // Only the throwable's message is passed on, and that message can be null, so
                    // showError must accept null text.
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyActivityBean>> baseBean) {
                if (mView!=null){
                    mView.showFseList(baseBean);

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
     *完成
     */
    public void finish(FseRequest fseRequest) {
        // finish sends a summary request and shows the FseListbyParentBean list through
        // showResult; nothing in it closes or ends the view.
        new FseService().loadFseSummary(fseRequest, new BaseResultCallback<BaseBean<List<FseListbyParentBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> baseBean) {
                if (mView!=null){
                    mView.showResult(baseBean);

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
