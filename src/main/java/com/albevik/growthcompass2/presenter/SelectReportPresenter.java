/*
 * Fetches organization lists and report statistics and hands each to the PagerView through
 * onPagerItemClick along with the caller's type code. getNonClubOrganization goes through
 * NonClubOrganizationRepository, while the two statistics methods go through SelectReportApi, one
 * by submitSelectReports and one by loadSelectReports, both yielding SelectReportBean lists. Every
 * method uses the same callback steps: show loading, forward an error message or the result, then
 * hide loading, each skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.SelectReportApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.request.SelectReportRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.SelectReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.NonClubOrganizationRepository;
import com.albevik.growthcompass2.view.PagerContract;

import java.util.List;

public class SelectReportPresenter extends BasePresenter<PagerContract.PagerView> {

    /**
     * Sends the caller's request unchanged; type is captured and returned to the view untouched so
     * it can route the NonClubOrganizationBean list.
     */
    public void getNonClubOrganization(NonClubOrganizationRequest request,int type){
        new NonClubOrganizationRepository().loadNonClubOrganizations(request, new BaseResultCallback<BaseBean<List<NonClubOrganizationBean>>>() {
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
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> data) {
                if(mView != null)
                    mView.onPagerItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
    /**
     * Uses submitSelectReports rather than loadSelectReports; both return SelectReportBean lists,
     * so the view can tell this result from getNonClubOrgstatis only through type.
     */
    public void getassociationevaluationresultstatistics(SelectReportRequest request, int type) {
        new SelectReportApi().submitSelectReports(request, new BaseResultCallback<BaseBean<List<SelectReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<SelectReportBean>> data) {
                if(mView != null)
                    mView.onPagerItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
    /**
     * Uses loadSelectReports with the same request type and result type as the method above; the
     * caller's type is again echoed back on success.
     */
    public void getNonClubOrgstatis(SelectReportRequest request, int type) {
        new SelectReportApi().loadSelectReports(request, new BaseResultCallback<BaseBean<List<SelectReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<SelectReportBean>> data) {
                if(mView != null)
                    mView.onPagerItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
