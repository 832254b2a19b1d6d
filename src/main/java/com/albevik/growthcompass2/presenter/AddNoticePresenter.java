/*
 * Submits a notice through NoticeApi and relays each callback stage to an AddNoticeView: loading
 * is shown and hidden, the failure message goes to onError, and the returned AddNoticeBean wrapper
 * goes to onAddNotice.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.NoticeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddNoticeRequest;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.AddNoticeContract;

public class AddNoticePresenter extends BasePresenter<AddNoticeContract.AddNoticeView> {
    /**
     * No type tag is passed, so onAddNotice receives only the bean. Every hook skips the view when
     * mView is null, leaving the outcome unreported in that case.
     */
    public void AddNotice(AddNoticeRequest request) {
        new NoticeApi().addNotice(request, new BaseResultCallback<BaseBean<AddNoticeBean>>() {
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
            public void _onSuccess(BaseBean<AddNoticeBean> bean) {
                if (mView != null) {
                    mView.onAddNotice(bean);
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
