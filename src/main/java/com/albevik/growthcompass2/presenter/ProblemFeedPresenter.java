/*
 * Submits a problem report for a ListDataView through UserModel.submitProblem. It shows loading
 * when the request starts, passes the returned BaseBean<ProblemBean> to onData on success or the
 * exception message to onError on failure, and hides loading at the end.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.UserModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ProblemRequest;
import com.albevik.growthcompass2.bean.response.ProblemBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ListDataView;

public class ProblemFeedPresenter extends BasePresenter<ListDataView> {

    /**
     * The request is sent as given; no fields are filled in or checked here, so the caller must
     * complete it.
     */
    public void commitProblem(ProblemRequest request) {
        UserModel mUserModel = new UserModel();
        mUserModel.submitProblem(request, new BaseResultCallback<BaseBean<ProblemBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<ProblemBean> data) {
                if (mView != null)
                    mView.onData(data);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }
}
