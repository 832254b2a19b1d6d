/*
 * Loads club and non-club evaluation histories and details for the item select view through
 * ClubDetailApi's callback-style methods. Each of the three methods wraps one ClubDetailApi call
 * in a BaseResultCallback. That callback shows loading on _onStarted, passes the exception message
 * to showError on failure, hands the whole BaseBean to showResult and hides loading on _onEnd.
 * Because every success goes to the same showResult, the view receives either an EvaluatRecordBean
 * or a list of EvaluatDetail and must tell them apart by which call it made.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubDetailApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.bean.response.EvaluatRecordBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemSelectContract;

import java.util.List;

public class EvaluatRecordPresenter extends BasePresenter<ItemSelectContract.ItemSelectView> {

    public void getStudentClubCommentHistroy(ClubDetailRequest request) {
        // A new ClubDetailApi is created for each request.
        ClubDetailApi service = new ClubDetailApi();
        service.loadClubRecords(request, new BaseResultCallback<BaseBean<EvaluatRecordBean>>() {
            @Override
            public void _onStarted() {
                if (null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (null != mView) {
                    // The exception's own message is shown, which is null if the Throwable carries
                    // none.
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluatRecordBean> t) {
                if (null != mView) {
                    // The whole BaseBean is passed on, response code included, with no code check
                    // here.
                    mView.showResult(t);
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

    public void getassociationevaluationresultrecord(ClubDetailRequest request) {
        ClubDetailApi service = new ClubDetailApi();
        // Unlike the two history calls, this one expects a list of EvaluatDetail as its target.
        service.loadClubDetails(request, new BaseResultCallback<BaseBean<List<EvaluatDetail>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluatDetail>> t) {
                if (null != mView) {
                    mView.showResult(t);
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

    public void getStudentNonClubCommentHistroy(ClubDetailRequest request) {
        ClubDetailApi service = new ClubDetailApi();
        // Same payload type as getStudentClubCommentHistroy, but through loadClubRecordDetails, so
        // the two differ only in the service call.
        service.loadClubRecordDetails(request, new BaseResultCallback<BaseBean<EvaluatRecordBean>>() {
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
            public void _onSuccess(BaseBean<EvaluatRecordBean> t) {
                if (null != mView) {
                    mView.showResult(t);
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
