/*
 * Sends an OwnRequest through OwnStatusLoader.loadOwnStatus and reports the string result to a
 * TaskSaveContract view.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.OwnStatusLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TaskSaveContract;

public class OwnMSDPresenter extends BasePresenter<TaskSaveContract> {
    /**
     * The response is a BaseBean<String> passed to showItemResult with type first. Loading is
     * shown on start and hidden on end, errors go to showError, and mView is checked in every
     * hook.
     */
    public void updatestudentdutyverify(OwnRequest request, final int type) {
        new OwnStatusLoader().loadOwnStatus(request,new BaseResultCallback<BaseBean<String>>() {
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
}
