/*
 * Presenter that requests the person report list from ReportRepository for a PersonReportRequest
 * and pushes the BaseBean of PersonReportBean to the view's showResult. The request is bracketed
 * with showLoading and hideLoading, and failures are reported through showError.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PersonReportRequest;
import com.albevik.growthcompass2.bean.response.PersonReportBean;
import com.albevik.growthcompass2.view.ActivityListContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ReportRepository;

import java.util.List;

public class PersonReportListPresenter extends BasePresenter<ActivityListContract> {
    /*获取个人成绩分析列表*/
    public void loadReportStudents(PersonReportRequest request) {
        new ReportRepository().loadPersonReports(request, new BaseResultCallback<BaseBean<List<PersonReportBean>>>() {
            // These hooks are protected, so BaseResultCallback must declare them at least
            // protected, because an override cannot narrow access. The other presenters widen them
            // to public.
            @Override
            protected void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e) {
                // mView is checked in every hook, so a missing view is simply skipped; the message
                // passed on may be null.
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<PersonReportBean>> baseBean) {
                if (mView!=null){
                    mView.showResult(baseBean);

                }

            }

            @Override
            protected void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
