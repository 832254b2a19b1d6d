/*
 * Uploads a file through EventLoader for the add-promotion screen and reports to a VoteView:
 * loading is shown on start and hidden on end, the failure message goes to onError, and the
 * BaseBean<String> result goes to onData.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EventLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.VoteContract;

/**
 * 新增升星活动
 */

public class AddPromotionPresenter extends BasePresenter<VoteContract.VoteView> {
    /**
     * 上传文件
     *
     * @param request 请求bean
     */
    public void upload(UploadBean request) {
        // No type tag is taken, so onData receives every upload result from this presenter the
        // same way. Every hook does nothing when mView is null.
        new EventLoader().uploadFile(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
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
