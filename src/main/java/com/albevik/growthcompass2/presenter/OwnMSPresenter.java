/*
 * Fetches a list of OwnMsBean through OwnMsListLoader for a TaskEditContract view, wrapping the
 * request in the view's loading indicator.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.OwnMsListLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TaskEditContract;

import java.util.List;

public class OwnMSPresenter extends BasePresenter<TaskEditContract> {
    /**
     * Shares its method name and result type with OwnCommitHistroyPresenter, but it calls
     * OwnMsListLoader.loadOwnMsList and reports to a different view contract. The response goes to
     * showItemResult with type first.
     */
    public void getstudentdutylistbystudentteacher(OwnRequest request, final int type) {
        new OwnMsListLoader().loadOwnMsList(request,new BaseResultCallback<BaseBean<List<OwnMsBean>>>() {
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
            public void _onSuccess(BaseBean<List<OwnMsBean>> response) {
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
