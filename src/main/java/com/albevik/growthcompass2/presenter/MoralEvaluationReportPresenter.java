/*
 * Loads moral evaluation reports, their records and default scores from MoralReportModel for an
 * ActiveSaveContract view. Each method creates a model, starts one request and passes the loading,
 * error, result and end stages to the view, doing nothing for a stage when mView is null. Results
 * go to onItemAction. The list and detail methods always pass -1 as the action, so the view must
 * tell those two payloads apart by type, while loadMoralDefault passes the caller's type.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.MoralReportModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.MoralDefaultScoreBean;
import com.albevik.growthcompass2.bean.response.MoralReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;
import com.albevik.growthcompass2.view.ActiveSaveContract;

import java.util.List;

public class MoralEvaluationReportPresenter extends BasePresenter<ActiveSaveContract> {

    public void loadMoralReportList(MoralEvaluationReportRequest request) {
        MoralReportModel model = new MoralReportModel();
        // The callback is typed on a bare List of MoralReportBean rather than a BaseBean wrapper,
        // so the view receives the list itself with no response code.
        model.fetchMoralReport(request, new BaseResultCallback<List<MoralReportBean>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) mView.showLoading();
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) mView.showError(e.getMessage());
            }

            @Override
            protected void _onSuccess(List<MoralReportBean> moralReportBeans) {
                if (mView != null) mView.onItemAction(moralReportBeans,-1);
            }

            @Override
            protected void _onEnd() {
                if (mView != null) mView.hideLoading();
            }
        });
    }

    public void loadMoralReportDetail(MoralEvaluationReportRequest request) {
        MoralReportModel model = new MoralReportModel();
        // Uses the same request type as loadMoralReportList but fetches evaluation records, which
        // arrive wrapped in a BaseBean.
        model.fetchEvaluationRecords(request, new BaseResultCallback<BaseBean<List<EvaluationRecordBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) mView.showLoading();
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) mView.showError(e.getMessage());
            }

            @Override
            protected void _onSuccess(BaseBean<List<EvaluationRecordBean>> listBaseBean) {
                if (mView != null) mView.onItemAction(listBaseBean,-1);
            }

            @Override
            protected void _onEnd() {
                if (mView != null) mView.hideLoading();
            }
        });
    }

    /**
     * activityType goes to the model as the request parameter. type is what the view receives as
     * its action code. Swapping them changes both what is fetched and how the result is routed.
     */
    public void loadMoralDefault(int activityType,int type) {
        MoralReportModel model = new MoralReportModel();
        // Uses ResultCallback instead of BaseResultCallback, so the hooks to override are
        // onStarted, onFailed, onSuccess and onEnd, with no underscore.
        model.fetchMoralDefaultScore(activityType, new ResultCallback<BaseBean<MoralDefaultScoreBean>>() {
            @Override
            public void onStarted() {
                if (mView!=null) mView.showLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                if (mView!=null) mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<MoralDefaultScoreBean> moralDefaultScoreBeanBaseBean) {
                // For example, loadMoralDefault(3, 7) fetches with 3 and delivers the result as
                // onItemAction(bean, 7).
                if (mView!=null) mView.onItemAction(moralDefaultScoreBeanBaseBean,type);

            }

            @Override
            public void onEnd() {
                if (mView!=null) mView.hideLoading();
            }
        });
    }
}
