/*
 * Fetches the top entries of a comprehensive report for one school and term and hands the list to
 * the view. The request is built from the two ids. The subscriber shows loading on start, passes
 * the target on code 0, hides loading on any other code or on completion, and shows the empty
 * state on error.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportTopBean;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.api.ComprehensiveReportApi;
import com.albevik.growthcompass2.callback.HttpErrorHandler;

import java.util.List;

public class ComprehensiveReportTopPresenter extends BasePresenter<ComprehensiveReportContract.ComprehensiveReportTopView> {
    ComprehensiveReportApi model;

    public ComprehensiveReportTopPresenter() {
        model=new ComprehensiveReportApi();
    }

    public void loadTopThree(String termId, String schoolId) {
        // Only schoolId and termId are set on this request.
        ComprehensiveReport request=new ComprehensiveReport();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        model.getReportTops(request).subscribe(new HttpErrorHandler<BaseBean<List<ComprehensiveReportTopBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                if(mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ComprehensiveReportTopBean>> baseBean) {
                if(mView!=null){
                    // A non-zero code sends nothing to the view beyond hiding the loading
                    // indicator.
                    if(baseBean.getCode()==0){
                        mView.onReportTop(baseBean.getTarget());
                    }else {
                        mView.hideLoading();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if(mView!=null){
                    mView.onReportTopEmpty();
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
