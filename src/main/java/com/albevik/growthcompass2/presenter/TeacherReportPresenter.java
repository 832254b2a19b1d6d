/*
 * Fetches teacher report data for a FilterContract view through TeacherReportRepository. There are
 * two loads, one yielding a TeacherReportBean and one a TeacherCompoiseRoot. Each creates a new
 * repository with an anonymous BaseResultCallback whose hooks check the inherited mView for null
 * before calling it. Loading is shown in _onStarted and hidden in _onEnd, and a failure goes to
 * onError with the exception message. On success, onFilterSelect(type, bean) receives the caller's
 * type first, so the view tells the two results apart by type or by payload.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.TeacherReportRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TeacherReportRequest;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseRoot;
import com.albevik.growthcompass2.bean.response.TeacherReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.FilterContract;

public class TeacherReportPresenter extends BasePresenter<FilterContract> {

    /**
     * The final type is captured by the callback and sent back unchanged. The presenter never
     * interprets it.
     */
    public void loadReportForTeacher(TeacherReportRequest request, final int type)
    {
        new TeacherReportRepository().loadTeacherReport(request, new BaseResultCallback<BaseBean<TeacherReportBean>>() {
            @Override
            public void _onStarted() {
                if(mView!=null)
                 mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null)
                 mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<TeacherReportBean> bean) {
                // The whole BaseBean is forwarded without any check of its contents.
                if(mView!=null)
                 mView.onFilterSelect(type,bean);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                 mView.hideLoading();
            }
        });
    }

    /**
     * 教师年度总结
     *
     * @param request
     * @param type
     */
    public void loadReportForCompoise(TeacherReportRequest request, final int type) {
        // Uses the same TeacherReportRequest as loadReportForTeacher but calls
        // loadTeacherCompoiseReport, which yields a TeacherCompoiseRoot.
        new TeacherReportRepository().loadTeacherCompoiseReport(request, new BaseResultCallback<BaseBean<TeacherCompoiseRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<TeacherCompoiseRoot> bean) {
                if (mView != null)
                    mView.onFilterSelect(type, bean);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }
}
