/*
 * Sends three kinds of evaluation-report queries and passes each outcome to the attached view.
 * Each public method creates a fresh EvaluationIndexRepository and hands it a request plus an
 * anonymous BaseResultCallback. That callback drives the view through one sequence: showLoading
 * when the call starts, then showItemResult or showError on the outcome, then hideLoading at the
 * end. The presenter never reads the int status argument; it is captured and passed back to
 * showItemResult beside the response, so the view receives exactly the value the caller supplied.
 * Every view call is guarded by a null check on mView, so a callback that arrives while no view is
 * attached is dropped.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordDetailBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultDetailBean;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ElectiveStatusView;

import java.util.List;

public class EducationalReportDetailPresenter extends BasePresenter<ElectiveStatusView> {

    /**
     * Loads a list of evaluation results for the given request; status is final so the anonymous
     * callback can capture it.
     */
    public void loadEducationalReportDetail(EvaluationResultRequest request, final int status){
        new EvaluationIndexRepository().loadEvaluationResults(request, new BaseResultCallback<BaseBean<List<EvaluationResultDetailBean>>>() {
            @Override
            public void _onStarted() {
                // mView can be null once the view has detached, so each callback step checks it
                // before touching the UI.
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationResultDetailBean>> response) {
                if (mView != null){
                    // The response is passed whole, with its BaseBean wrapper, so any code or
                    // message check is left to the view.
                    mView.showItemResult(status,response);
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    // Throwable.getMessage() may return null, in which case showError receives
                    // null.
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same callback flow as loadEducationalReportDetail, but the response holds a list of
     * EvaluationRecordByClassBean.
     */
    public void evaluationRecordsByClass(EvaluationRecordRequest recordRequest, final int status){
        new EvaluationIndexRepository().loadEvaluationRecordsByClass(recordRequest, new BaseResultCallback<BaseBean<List<EvaluationRecordByClassBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationRecordByClassBean>> response) {
                if (mView != null){
                    mView.showItemResult(status,response);
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow again, but the response wraps a single EvaluationRecordDetailBean rather than a
     * list.
     */
    public void evaluationRecordDetail(EvaluationRecordRequest recordRequest, final int status){
        new EvaluationIndexRepository().loadEvaluationRecordDetail(recordRequest, new BaseResultCallback<BaseBean<EvaluationRecordDetailBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationRecordDetailBean> response) {
                if (mView != null){
                    mView.showItemResult(status,response);
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null){
                    mView.hideLoading();
                }
            }
        });
    }
}
