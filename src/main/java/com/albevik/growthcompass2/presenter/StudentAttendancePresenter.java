/*
 * Loads and submits student attendance through AttendanceApi and delivers every result to the
 * SelectContract view's onSelect, which takes a type code plus the response. loadStudents and
 * attendance echo the caller's type so the view can tell a student list from a submission reply,
 * while loadAttendanceList always passes 0. Each call shows loading when it starts, forwards the
 * exception message on failure and hides loading at the end. All view calls are skipped when mView
 * is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.AttendanceApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AttendanceRequest;
import com.albevik.growthcompass2.bean.request.StudentAttendanceRequest;
import com.albevik.growthcompass2.bean.response.StudentAttendanceBean;
import com.albevik.growthcompass2.bean.response.StudentAttendanceReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.SelectContract;

import java.util.List;

public class StudentAttendancePresenter extends BasePresenter<SelectContract>{


    /**
     * Fetches StudentAttendanceBean entries for the request; type is handed back unchanged
     * together with the result.
     */
    public void loadStudents(AttendanceRequest request, int type) {
        new AttendanceApi().loadAttendance(request, new BaseResultCallback<BaseBean<List<StudentAttendanceBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<StudentAttendanceBean>> baseBean) {
                if(mView != null)
                    mView.onSelect(type, baseBean);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Submits attendance using the same AttendanceRequest type as loadStudents. The reply is a raw
     * BaseBean with no declared payload type, passed to onSelect with the caller's type.
     */
    public void attendance(AttendanceRequest request, int type) {
        new AttendanceApi().submitAttendance(request, new BaseResultCallback<BaseBean>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                // Throwable.getMessage can return null, so onError may receive null.
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean baseBean) {
                if(mView != null)
                    mView.onSelect(type, baseBean);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Fetches the attendance report for a StudentAttendanceRequest, which is a different request
     * type from the two methods above. There is no type parameter.
     */
    public void loadAttendanceList(StudentAttendanceRequest request) {
        new AttendanceApi().loadStudentAttendanceReport(request, new BaseResultCallback<BaseBean<List<StudentAttendanceReportBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<StudentAttendanceReportBean>> baseBean) {
                // The code here is fixed at 0, so a type of 0 passed to loadStudents or attendance
                // reaches onSelect with the same code as this report.
                if(mView != null)
                    mView.onSelect(0, baseBean);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
