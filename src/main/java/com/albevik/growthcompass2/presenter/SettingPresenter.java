/*
 * Loads evaluation detail entries through EvaluationAuditApi, using an Attachment object as the
 * request, and passes the BaseBean<List<EvaluatDetail>> result to the ProfileView's onData.
 * Loading is shown at the start and hidden at the end. A failure goes to onError with the
 * exception message. Each step is skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationAuditApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ProfileContract;

import java.util.List;

public class SettingPresenter extends BasePresenter<ProfileContract.ProfileView> {
    /**
     * The Attachment is handed straight to the API as the request; nothing about it is checked
     * here.
     */
    public void getNonClubDetail(Attachment attachment, int type) {
        new EvaluationAuditApi().loadEvaluationDetail(attachment, new BaseResultCallback<BaseBean<List<EvaluatDetail>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluatDetail>> data) {
                if(mView != null)
                    mView.onData(data);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
