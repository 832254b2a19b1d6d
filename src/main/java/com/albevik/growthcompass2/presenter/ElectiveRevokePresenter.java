/*
 * Drives an elective records screen through ElectiveApi: loadRecords fetches one page of
 * ElectiveRecordBean entries and hands them to the view, and revoke submits a chosen list of
 * records, then calls the view's onRecordsEmpty on success. Both calls build an ElectiveRequest,
 * subscribe with an HttpErrorHandler and show failures as a short toast. The optional
 * SwipeRefreshLayout set beforehand is touched only by loadRecords, which stops both its pull-down
 * and pull-up indicators when the request ends.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveRecordContract;

import java.util.List;

public class ElectiveRevokePresenter extends BasePresenter<ElectiveRecordContract.ElectiveRecordView> {

    ElectiveApi model = new ElectiveApi();
    /**
     * Stays null until setRefreshLayout is called; the callbacks check it, so loading without one
     * still works.
     */
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadRecords(String teacherId, String schoolId, String termId, String curriculaId,String classId, int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTeacherId(teacherId);
        request.setClassId(classId);
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);

        model.getElectiveRecords(request).subscribe(new HttpErrorHandler<BaseBean<List<ElectiveRecordBean>>>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
                // Calls onComplete itself so the refresh indicators also stop when the request
                // fails.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ElectiveRecordBean>> listBaseBean) {
                // Only a code of 0 counts as success; any other code, or a null view, drops the
                // list without a message.
                if (mView != null && listBaseBean.getCode() == 0) {
                    mView.showRecords(listBaseBean.getTarget());
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }

    public void revoke(String curriculaId, String schoolId, String termId, List<ElectiveRecordBean> list, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setClassId(classId);
        // The whole selected list goes out as the evaluation id list; unlike loadRecords, no
        // teacher id or page is sent.
        request.setEvaluationIdList(list);
        model.getElectiveRecordSubmission(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean listBaseBean) {
                if (mView != null && listBaseBean.getCode() == 0) {
                    mView.onRecordsEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
