/*
 * Fetches a list of OwnMsBean records through OwnMessageLoader and delivers it to a
 * TaskActionContract view, wrapping the request in showLoading and hideLoading.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.OwnMessageLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TaskActionContract;

import java.util.List;

public class OwnCommitHistroyPresenter extends BasePresenter<TaskActionContract> {
    /**
     * The result goes to showItemResult with type first and the response second, the reverse of
     * the onItemAction argument order. Failures go to showError with the exception message, and
     * each hook checks mView before use.
     */
    public void getstudentdutylistbystudentteacher(OwnRequest request, final int type) {
        new OwnMessageLoader().loadOwnMessages(request, new BaseResultCallback<BaseBean<List<OwnMsBean>>>() {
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
