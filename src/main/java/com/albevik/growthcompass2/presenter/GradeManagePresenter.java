/*
 * Requests the exam list for grade management through GradeService. It reports loading, the error
 * message or the whole response to the view, and skips each step once mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.response.GradeManageBean;
import com.albevik.growthcompass2.view.IndexDetailContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.GradeService;

import java.util.List;

/**
 * 成绩管理Presenter
 */

public class GradeManagePresenter extends BasePresenter<IndexDetailContract.IndexDetailView> {

    /**
     * The caller builds the GradeRequest, which is sent as given; a new GradeService is created
     * per call.
     */
    public void getexaminationslist(GradeRequest request) {
        new GradeService().getGradeManageList(request, new BaseResultCallback<BaseBean<List<GradeManageBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<GradeManageBean>> response) {
                if (mView != null) {
                    // The full BaseBean reaches the view with its code unchecked, so the view must
                    // handle non-zero codes.
                    mView.showResult(response);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
