/*
 * Fetches list data for a TabContract view: the dimensions for a school, and a member list. Each
 * method starts one repository request with an anonymous BaseResultCallback whose hooks show or
 * hide loading, report errors, or pass the result on, each after checking the inherited mView for
 * null. A success is delivered as onTabSelect(type, bean), with type before the data, which is the
 * reverse of the argument order used by the CheckContract presenters.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EventLoader;
import com.albevik.growthcompass2.api.MemberRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddEventRequest;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.DimensionBean;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TabContract;

import java.util.List;

public class StudentReportListPresenter  extends BasePresenter<TabContract> {

    /**
     * The type parameter is declared final because the anonymous callback captures it. Only
     * schoolId is taken from the caller.
     */
    public void getActivityWeidu(String schoolId,final int type )
    {
        // A fresh AddEventRequest is built with schoolId as its only set field. Any other field
        // keeps whatever default AddEventRequest gives it.
        AddEventRequest request = new AddEventRequest();
        request.setSchoolId(schoolId);
        new EventLoader().loadDimensions(request, new BaseResultCallback<BaseBean<List<DimensionBean>>>() {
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
            public void _onSuccess(BaseBean<List<DimensionBean>> bean) {
                // The list of DimensionBean arrives wrapped in BaseBean and goes to the view with
                // the caller's type.
                if(mView!=null)
                    mView.onTabSelect(type,bean);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 成长报告(学生列表查询)
     * @param request
     * @param type
     */
    public void loadStudents(MemberRequest request, int type)
    {
        // Unlike getActivityWeidu, the caller builds the MemberRequest, and the request goes
        // through MemberRepository rather than EventLoader.
        new MemberRepository().getMembers(request, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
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
            public void _onSuccess(BaseBean<List<MemberBean>> bean) {
                if(mView!=null)
                    mView.onTabSelect(type,bean);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }
}
