/*
 * Loads two summaries of a comprehensive report for one view: per-class evaluation counts and an
 * expression overview, each from its own ComprehensiveReportApi call. Both methods follow the same
 * flow. The subscriber shows loading on start, hands the target list to the view when the response
 * code is 0, shows the empty state on error, and hides loading on completion. Each view call is
 * guarded because mView may be null by the time a callback arrives.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.api.ComprehensiveReportApi;
import com.albevik.growthcompass2.callback.HttpErrorHandler;

import java.util.List;

public class ComprehensiveReportCountAndPandectPresenter extends BasePresenter<ComprehensiveReportContract.ComprehensiveReportPandectView> {
    /**
     * Created once in the constructor and shared by both load methods.
     */
    ComprehensiveReportApi model;

    public ComprehensiveReportCountAndPandectPresenter() {
        model=new ComprehensiveReportApi();
    }

    /**
     * Sends the request as given; on success the list reaches the view through onReportPandect.
     */
    public void loadClassEvaluateCount(ComprehensiveReport comprehensive) {
        model.getReportCounts(comprehensive).subscribe(new HttpErrorHandler<BaseBean<List<ComprehensiveReportCountBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                if(mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ComprehensiveReportCountBean>> baseBean) {
                if(mView!=null){
                    // Code 0 marks success. Any other code hides the loading indicator and sends
                    // no data to the view.
                    if(baseBean.getCode()==0){
                    mView.onReportPandect(baseBean.getTarget());
                    }else {
                        mView.hideLoading();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if(mView!=null){
                    mView.onReportPandectEmpty();
                }
            }

            @Override
            public void onComplete() {
                if(mView!=null){
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * Same flow as loadClassEvaluateCount, but the list goes to onReportExpressionPandect.
     */
    public void loadClassExpressionPandect(ComprehensiveReport comprehensiveReport) {
        model.getExpressionPandect(comprehensiveReport).subscribe(new HttpErrorHandler<BaseBean<List<ComprehensiveReportExpressionPandectBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                if(mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ComprehensiveReportExpressionPandectBean>> baseBean) {
                if(mView!=null){
                    if(baseBean.getCode()==0){
                    mView.onReportExpressionPandect(baseBean.getTarget());
                    }else {
                        mView.hideLoading();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if(mView!=null){
                    mView.onReportPandectEmpty();
                }
            }

            @Override
            public void onComplete() {
                if(mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
}
