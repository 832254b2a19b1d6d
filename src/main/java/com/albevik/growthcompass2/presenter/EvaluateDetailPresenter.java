/*
 * Loads and audits a non-club evaluation for the item detail view through EvaluationAuditApi.
 * getNonClubDetail fetches the EvaluatDetail for an attachment and auditNonClub submits an audit
 * request. Both show loading at the start and hide it at the end, report failures through
 * showError, and pass the caller's action back with the result. The action value is never read
 * here, only returned, so its meaning rests with the view.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationAuditApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.NonClubAuditRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemDetailContract;

public class EvaluateDetailPresenter extends BasePresenter<ItemDetailContract.ItemDetailView> {
    /**
     * action is final so the anonymous callback can hand it back unchanged with the result.
     */
    public void getNonClubDetail(Attachment attachment,final int action) {
        EvaluationAuditApi api = new EvaluationAuditApi();
        api.loadEvaluationDetail(attachment, new BaseResultCallback<BaseBean<EvaluatDetail>>() {
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (null != mView) {
                    // Failures carry only the exception message; the action is not passed, so the
                    // view cannot tell from this alone which call failed.
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluatDetail> t) {
                if (null != mView) {
                    mView.onDetailAction(t,action);
                }
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        });
    }

    public void auditNonClub(NonClubAuditRequest request, final int action) {
        // A fresh EvaluationAuditApi is built per call, as in getNonClubDetail.
        EvaluationAuditApi api = new EvaluationAuditApi();
        api.submitNonClubAudit(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (null != mView) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> t) {
                if (null != mView) {
                    // Both calls reply through onDetailAction, so the view has to tell a detail from
                    // an audit result by action and payload type.
                    mView.onDetailAction(t,action);
                }
            }

            @Override
            public void _onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }
        });
    }
}
