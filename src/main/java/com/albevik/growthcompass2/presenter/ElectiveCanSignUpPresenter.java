/*
 * Lists the electives a student may sign up for and submits a sign-up for one of them. Both
 * methods build an ElectiveRequest from the student's school, term, class, gender and category.
 * Each then subscribes an HttpErrorHandler to a call on the ElectiveApi made in the constructor.
 * Results reach the view only when the response code is 0, and errors are shown as toasts. The
 * listing stops an optional SwipeRefreshLayout when it completes, while sign-up shows and hides a
 * loading indicator around its request.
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

public class ElectiveCanSignUpPresenter extends BasePresenter<ElectiveRuleContract.ElectiveCategoryView> {
    /**
     * Set through setRefreshLayout; while it is null, onComplete has nothing to stop.
     */
    SwipeRefreshLayout refreshLayout;
    ElectiveApi model;

    public ElectiveCanSignUpPresenter() {
        model = new ElectiveApi();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * selectBeginTime and selectEndTime are sent as the request's begin and end times, and gender
     * and categoryId are sent as given.
     */
    public void loadCanSignUpElectives(String schoolId, String termId, String studentId,String classId, int gender,String categoryId,String selectBeginTime,String selectEndTime, int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        request.setClassId(classId);
        request.setEndTime(selectEndTime);
        request.setBeginTime(selectBeginTime);
        request.setGender(gender);
        request.setCategoryId(categoryId);


        // Only the page index is set here; no page size is given.
        PagerInfo info = new PagerInfo();
        info.setPageIndex(pageIndex);

        request.setPagerInfo(info);

        model.getElectiveBeanSelection(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveBean>>>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveBean>> data) {
                        // A response with a non-zero code is ignored here, and the view is not
                        // told.
                        if (data.getCode() == 0) {
                            if (mView != null) {
                                mView.showElectives(data.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clears both the pull-down and the pull-up indicators, so whichever
                        // gesture started the load is stopped.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setPullUpRefreshing(false);
                        }
                    }
                });
    }

    /**
     * curriculaId is sent as the request's curricula id.
     */
    public void signUp(String curriculaId, String schoolId,String termId,String studentId,String categoryId,int gender,String classId,String categoryName){
        // Carries the same student, category, gender and class fields as the listing, plus the
        // category name.
        ElectiveRequest request=new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        request.setCurriculaId(curriculaId);

        request.setCategoryId(categoryId);
        request.setGender(gender);
        request.setClassId(classId);
        request.setCategoryName(categoryName);

        model.getElectiveResultDetail(request).subscribe(new HttpErrorHandler<BaseBean<ElectiveResultBean>>() {

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<ElectiveResultBean> data) {
                // Both conditions must hold, so on a non-zero code, or with no view attached,
                // nothing is shown, not even the toast.
                if (mView != null && data.getCode() == 0) {
                    ElectiveResultBean resultBean = data.getTarget();
                    // The view receives the server's result code through showPageIndex first, and
                    // then the result message is shown as a toast.
                    mView.showPageIndex(resultBean.getResultCode());
                    ToastUtils.showShort(resultBean.getResultMessage());
                }
            }


            @Override
            protected void onStart() {
                // The base handler's onStart is kept before the loading indicator is shown.
                super.onStart();
                if (mView != null) {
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
