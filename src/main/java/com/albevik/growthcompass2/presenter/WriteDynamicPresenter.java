/*
 * Posts a new diary entry through DynamicApi.addDynamic and reports to the ShareContract.ShareView
 * in mView. Loading is shown and hidden through the callback hooks, the throwable's message goes
 * to onError, and the BaseBean of DiaryInfo goes to onData. Every hook checks mView for null
 * first.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.view.ShareContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.DynamicApi;

public class WriteDynamicPresenter extends BasePresenter<ShareContract.ShareView> {

    /**
     * Takes no event code, since onData is the only success route. The whole wrapper is passed on,
     * so the view reads the DiaryInfo from it.
     */
    public void addDiary(WriteDynamicRequest writeDynamicRequest) {
        new DynamicApi().addDynamic(writeDynamicRequest, new BaseResultCallback<BaseBean<DiaryInfo>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<DiaryInfo> data) {
                if (mView != null) {
                    mView.onData(data);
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
