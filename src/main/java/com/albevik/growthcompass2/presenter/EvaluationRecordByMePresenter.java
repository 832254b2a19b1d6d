/*
 * Loads evaluation records for an ItemListContract view in three shapes: a record list, records
 * grouped by class and one record's detail. All three use the same EvaluationRecordRequest and a
 * new EvaluationIndexRepository, and return results through showItemResult with the caller's type.
 * Unlike the other presenters, failures go to the view's onError method rather than showError.
 * Each hook checks mView for null before calling it.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordDetailBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemListContract;

import java.util.List;

public class EvaluationRecordByMePresenter extends BasePresenter<ItemListContract> {
    /**
     * 评价记录列表
     */
    public void evaluationRecords(EvaluationRecordRequest evaluationRecordRequest, final int type) {
        // The payload is a List<EvaluationRecordBean>; the caller's type tells the view which of
        // the three loaders answered.
        new EvaluationIndexRepository().loadEvaluationRecords(evaluationRecordRequest, new BaseResultCallback<BaseBean<List<EvaluationRecordBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    // Failures are reported through onError, not showError. A view that implements
                    // ItemListContract must handle errors there.
                    mView.onError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationRecordBean>> result) {
                if (mView != null) {
                    mView.showItemResult(type, result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // The inner check repeats the outer one; the loading indicator is hidden only
                    // in this end hook.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Same request class as evaluationRecords; the payload is a List<EvaluationRecordByClassBean>.
     */
    public void evaluationRecordsByClass(EvaluationRecordRequest evaluationRecordRequest, final int type) {
        new EvaluationIndexRepository().loadEvaluationRecordsByClass(evaluationRecordRequest, new BaseResultCallback<BaseBean<List<EvaluationRecordByClassBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {

                if (mView != null) {
                    mView.onError(ex.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationRecordByClassBean>> result) {
                if (mView != null) {
                    mView.showItemResult(type, result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * The payload is a single EvaluationRecordDetailBean, not a list, so the view must expect a
     * different payload class for this type value.
     */
    public void evaluationRecordDetail(EvaluationRecordRequest evaluationRecordRequest, final int type) {
        new EvaluationIndexRepository().loadEvaluationRecordDetail(evaluationRecordRequest, new BaseResultCallback<BaseBean<EvaluationRecordDetailBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.onError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationRecordDetailBean> result) {
                if (mView != null) {
                    // The detail result is returned with the caller's type, as the two list
                    // loaders do.
                    mView.showItemResult(type, result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
