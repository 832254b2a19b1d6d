/*
 * Lists and revokes evaluations for a ChartDataView, both through EvaluationRepository with
 * BaseResultCallback hooks that drive the view's loading, error and data methods. loadRevokeList
 * passes the caller's request through and hands the resulting list to onData. revokeEvaluation
 * builds its own request, filling in the current user from the last UserBean stored with LitePal,
 * and signals success with onData(null). The view's onData must therefore handle both a list and
 * null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRevokeRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRevokeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ChartDataView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RevokeEvaluationPresenter extends BasePresenter<ChartDataView> {

    /**
     * The request is forwarded untouched, unlike revokeEvaluation, which fills its request in
     * itself.
     */
    public void loadRevokeList(EvaluationRevokeRequest request) {
        EvaluationRepository evaluationRepository = new EvaluationRepository();
        evaluationRepository.loadEvaluationRevokes(request, new BaseResultCallback<BaseBean<List<EvaluationRevokeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationRevokeBean>> data) {
                if (mView != null)
                    mView.onData(data);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }


    /**
     * 撤回评价
     *
     * @param id
     * @param schoolId
     */
    public void revokeEvaluation(String id, String schoolId) {
        EvaluationRevokeRequest request = new EvaluationRevokeRequest();
        // DataSupport.findLast reads the most recently saved UserBean row, and its fields are read
        // without a check. A UserBean must therefore already be stored before this method is
        // called.
        UserBean user = DataSupport.findLast(UserBean.class);
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        request.setId(id);
        request.setSchoolId(schoolId);
        EvaluationRepository evaluationRepository = new EvaluationRepository();
        // A fresh repository is created here rather than shared with loadRevokeList; neither
        // method keeps state between calls.
        evaluationRepository.revokeEvaluation(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                // The server's string payload is dropped and null is sent instead, so a caller
                // that needs the updated list has to call loadRevokeList again.
                if (mView != null)
                    mView.onData(null);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }
}
