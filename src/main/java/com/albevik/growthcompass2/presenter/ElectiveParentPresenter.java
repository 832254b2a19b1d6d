/*
 * Loads one page at a time of the electives for a student in a class and term, then stops both
 * refresh indicators of a SwipeRefreshLayout once the request ends. The layout is set separately;
 * if it is never set, lists are still delivered but no indicator is touched. The list reaches the
 * view only when the response code is 0.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveListContract;

import java.util.List;

public class ElectiveParentPresenter extends BasePresenter<ElectiveListContract.ElectiveListView> {

    /**
     * Optional; stays null until setRefreshLayout is called, and onComplete checks it before use.
     */
    SwipeRefreshLayout refreshLayout;

    ElectiveApi model = new ElectiveApi();

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    public void loadElectives(String schoolId, String termId, String studentId, String classId, int pageIndex) {

        ElectiveRequest request = new ElectiveRequest();

        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setClassId(classId);
        request.setStudentId(studentId);

        // Only the page index is set, so the page size is whatever PagerInfo has by default.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);

        request.setPagerInfo(pagerInfo);

        model.getElectiveBeanList(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveBean>>>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                        // onComplete is called by hand here so the refresh indicators also stop
                        // after a failed request.
                        onComplete();
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveBean>> response) {
                        if (mView != null) {
                            if (response.getCode() == 0) {
                                mView.showElectives(response.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both the pull-down and the pull-up flags are cleared, because the same
                        // method serves the first page and later pages.
                        if (mView != null && refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setPullUpRefreshing(false);
                        }
                    }
                });
    }
}
