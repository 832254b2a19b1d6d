/*
 * Loads aide data for a ProgressContract.ProgressView through MyAidesRepository. getforstudent
 * builds a repository per call and passes a callback whose hooks show loading, report the failure
 * message through onError, hand the BaseBean of MyAidesBean list to onData, and hide loading.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.view.ProgressContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.MyAidesRepository;

import java.util.List;

public class ClassAssistantPresenter extends BasePresenter<ProgressContract.ProgressView> {
    public void getforstudent(MyAidesRequest request, final int position) {
        MyAidesRepository myAidesRepository = new MyAidesRepository();
        myAidesRepository.loadMyAides(request, new BaseResultCallback<BaseBean<List<MyAidesBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Each hook checks mView for null, so a callback with no view attached does
                    // nothing instead of throwing.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MyAidesBean>> bean) {
                if (mView != null) {
                    // onData gets the whole BaseBean, not just its list, so the view reads the
                    // payload itself.
                    mView.onData(bean);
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
