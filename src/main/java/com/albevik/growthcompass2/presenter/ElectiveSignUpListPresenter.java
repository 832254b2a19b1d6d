/*
 * Backs a student's signed-up electives screen: loadSignUpElectives pages through the electives
 * filtered by school, term, class and student, and signOut withdraws the student from one of them.
 * Each builds an ElectiveRequest and subscribes to an ElectiveApi call with an HttpErrorHandler
 * whose failures become toasts. Listing ends by stopping the refresh layout's indicators. signOut
 * instead brackets its request with the view's loading indicator, so the refresh layout is needed
 * only for listing.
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
import com.albevik.growthcompass2.bean.response.ElectiveResultBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveRuleContract;

import java.util.List;

public class ElectiveSignUpListPresenter extends BasePresenter<ElectiveRuleContract.ElectiveDetailView> {

    ElectiveApi model = new ElectiveApi();
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadSignUpElectives(String schoolId, String termId, String studentId, String classId, int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setClassId(classId);
        request.setStudentId(studentId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);

        model.getElectiveBeanFilter(request).subscribe(new HttpErrorHandler<BaseBean<List<ElectiveBean>>>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<List<ElectiveBean>> listBaseBean) {
                // A non-zero code is ignored silently; the list is shown only for code 0 with an
                // attached view.
                if (mView != null && listBaseBean.getCode() == 0) {
                    mView.showElectives(listBaseBean.getTarget());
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

    /**
     * cancelType is forwarded as is. The outcome comes back as a result code inside a successful
     * response, so a code-0 reply can still be a failed withdrawal.
     */
    public void signOut(String cirriculaId, String categoryId, String schoolId, String termId, String studentId, String classId,int cancelType) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setCategoryId(categoryId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        request.setClassId(classId);
        request.setCurriculaId(cirriculaId);
        request.setCancelType(cancelType);
        model.getElectiveResultExport(request).subscribe(new HttpErrorHandler<BaseBean<ElectiveResultBean>>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<ElectiveResultBean> electiveResultBeanBaseBean) {
                if (mView != null && electiveResultBeanBaseBean.getCode() == 0) {
                    // getTarget is read without a null check, so a code-0 reply is expected to
                    // carry an ElectiveResultBean.
                    ElectiveResultBean signOut = electiveResultBeanBaseBean.getTarget();
                    // 1 means success, -1 a data error, anything else already audited or missing
                    if (signOut.getResultCode() == 1) {
                        // On success the view is told to show its empty state rather than
                        // refetching the list.
                        mView.showDetailEmpty();
                        ToastUtils.showShort("选课退选成功!");
                    } else {
                        // Example: a result code of -1 shows the data-error message, while 0 or 2
                        // both show the already-audited-or-missing message.
                        ToastUtils.showShort(signOut.getResultCode() == -1?"退选失败，数据异常":"该条数据已审核过了或不存在");
                    }
                }
            }

            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    // Loading is shown from onStart so it appears before the request goes out, and
                    // it is hidden again in onComplete.
                    mView.showLoading();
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
}
