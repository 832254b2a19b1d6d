/*
 * Fetches the school notice list with a NoticeApi built per call and relays the call's lifecycle
 * to the SchoolNoticeView. Loading is shown on start and hidden at the end. On failure the
 * throwable's message goes to onError, and on success the whole BaseBean goes to onSchoolNotices.
 * Each step is skipped when no view is attached.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.NoticeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NoticeRequest;
import com.albevik.growthcompass2.bean.response.SchoolNoticeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.SchoolNoticeContract;

import java.util.List;

public class SchoolNoticePresenter extends BasePresenter<SchoolNoticeContract.SchoolNoticeView> {
    public void LoadNotice(NoticeRequest request) {
        NoticeApi noticeApi=new NoticeApi();
        noticeApi.loadSchoolNotices(request, new BaseResultCallback<BaseBean<List<SchoolNoticeBean>>>() {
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
            public void _onSuccess(BaseBean<List<SchoolNoticeBean>> result) {
                if (mView != null) {
                    // The bean is passed through as received, so any check of its code or of an
                    // empty list is left to the view.
                    mView.onSchoolNotices(result);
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
