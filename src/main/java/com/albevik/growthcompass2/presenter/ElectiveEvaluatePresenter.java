/*
 * Loads the evaluation indexes of an elective and submits a filled-in evaluation. Both calls go
 * through one ElectiveApi made in the constructor. Each subscribes an HttpErrorHandler that shows
 * errors as toasts and acts only on a response code of 0. Neither call shows a loading indicator,
 * and both onComplete handlers do nothing.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveIndexContract;

import java.util.List;

public class ElectiveEvaluatePresenter extends BasePresenter<ElectiveIndexContract.ElectiveIndexView> {
    ElectiveApi model;

    public ElectiveEvaluatePresenter() {
        this.model = new ElectiveApi();
    }

    /**
     * curriculaId is sent as the request's curricula id.
     */
    public void loadIndexs(String curriculaId, String schoolId, String termId) {
        // Only the curricula, school and term ids are sent; the returned indexes are handed to the
        // view through showIndexList.
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        model.getElectiveIndexes(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveIndexBean>>>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveIndexBean>> data) {
                        // A non-zero code, or a missing view, leaves the view's list as it was.
                        if (mView != null && data.getCode() == 0) {
                            mView.showIndexList(data.getTarget());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The request is built by the caller and sent unchanged; the presenter adds no fields.
     */
    public void evaluate(ElectiveEvaluateRequest request) {
        model.getElectiveEvaluation(request)
                .subscribe(new HttpErrorHandler<BaseBean>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        if (mView != null && data.getCode() == 0) {
                            // On success the view's onRetry is called instead of being given the
                            // response; the response body is not read.
                            mView.onRetry();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
