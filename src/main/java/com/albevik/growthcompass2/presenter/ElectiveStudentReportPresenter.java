/*
 * Fetches a student's elective report for one curriculum and term. loadPieDatas gets the summary
 * ElectiveReportBean shown via showReport, and loadRecords pages through the individual record
 * entries for one index. Both send the student id as both student and member id and apply the same
 * period type fallback. The summary request shows and hides the view's loading indicator. The
 * record list instead stops the optional SwipeRefreshLayout's pull-down and pull-up indicators
 * when it ends.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveReportBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportRecordBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveReportContract;

import java.util.List;

public class ElectiveStudentReportPresenter extends BasePresenter<ElectiveReportContract.ElectiveReportView> {
    /**
     * Set through setRefreshLayout and read only when a loadRecords request completes.
     */
    SwipeRefreshLayout refreshLayout;
    ElectiveApi model = new ElectiveApi();

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadPieDatas(String curriculaId, String termId, String schoolId, String studentId,int periodType) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setStudentId(studentId);
        request.setMemberId(studentId);
        // a period type of 0 falls back to 5
        request.setPeriodType(periodType==0?5:periodType);

        model.getElectiveReport(request).subscribe(new HttpErrorHandler<BaseBean<ElectiveReportBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<ElectiveReportBean> response) {
                if (mView != null) {
                    // The summary is shown whatever the response code.
                    mView.showReport(response.getTarget());
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
    public void loadRecords(String curriculaId, String termId,String schoolId, String studentId, String indexId, int periodType,int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setStudentId(studentId);
        request.setMemberId(studentId);
        // Same fallback as loadPieDatas: a period type of 0 sends 5, while 3 sends 3 unchanged, so
        // both calls query the same period.
        request.setPeriodType(periodType==0?5:periodType);
        // indexId selects which records are listed; the summary request sends none.
        request.setIndexId(indexId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);

        model.getElectiveReportRecords(request).subscribe(new HttpErrorHandler<BaseBean<List<ElectiveReportRecordBean>>>() {
            // Failures here produce no toast; the page is simply not delivered.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onNext(BaseBean<List<ElectiveReportRecordBean>> listBaseBean) {
                if (mView != null) {
                    // Records are shown without checking the response code.
                    mView.showReportRecords(listBaseBean.getTarget());
                }
            }

            @Override
            public void onComplete() {
                // The null check allows loading records before setRefreshLayout has been called.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }
}
