/*
 * Fetches a list of examination items and reports it to an ItemDeleteContract.ItemDeleteView.
 * getTestList sends the given MyAidesRequest through a new AidesService. Its callback shows
 * loading at start, reports failures with showError, passes results to onItemAction and hides
 * loading at the end. Each view call is skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.AidesService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ExaminationBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemDeleteContract;

import java.util.List;

public class ExaminationListPresenter extends BasePresenter<ItemDeleteContract.ItemDeleteView> {
    public void getTestList(MyAidesRequest aidesRequest, final int type) {
        // The response is parsed as a List<ExaminationBean>; a new AidesService is created for
        // each call.
        new AidesService().fetchAides(aidesRequest, new BaseResultCallback<BaseBean<List<ExaminationBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ExaminationBean>> result) {
                if (mView != null) {
                    // Results go to onItemAction in (result, type) order, with the caller's type
                    // returned unchanged.
                    mView.onItemAction(result,type);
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
