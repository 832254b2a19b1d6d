/*
 * Loads a list of FseListBean entries through FseApi for the caller's FseRequest and passes it to
 * the FseListView's onFseList. Loading is shown when the call starts and hidden at the end. A
 * failure reaches onError as the exception message, which may be null because Throwable.getMessage
 * can return null. Every view call is skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.FseApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.FseListContract;

import java.util.List;

public class SelectStudentPlanPresenter extends BasePresenter<FseListContract.FseListView> {

    public void getShareList(FseRequest request) {
        new FseApi().loadFseList(request, new BaseResultCallback<BaseBean<List<FseListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListBean>> baseBean) {
                if(mView != null)
                    mView.onFseList(baseBean);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
