/*
 * Runs two loads for a detail screen, one through ClubDetailLoader and one through
 * NonClubOrganizationRepository, and reports each to an ActiveDetailView. Both methods follow the
 * same pattern: an anonymous BaseResultCallback shows loading in _onStarted, passes the error
 * message or the whole BaseBean response to the view, and hides loading in _onEnd. The presenter
 * keeps no state of its own; it only reads the inherited mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubDetailLoader;
import com.albevik.growthcompass2.api.NonClubOrganizationRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.response.NonClubDetailBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveDetailContract;

import java.util.List;

public class NonClubDetailPresenter extends BasePresenter<ActiveDetailContract.ActiveDetailView> {
    /**
     * A new ClubDetailLoader is created on each call. The type argument is not read here; it is
     * handed back unchanged with the response through onItemAction.
     */
    public void getNonClubRated(ClubDetailRequest request, final int type) {
        new ClubDetailLoader().loadClubDetail(request, new BaseResultCallback<BaseBean<NonClubDetailBean>>() {
            @Override
            public void _onStarted() {
                // Every hook checks mView first, so a result that arrives while no view is set is
                // dropped rather than dereferencing null.
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<NonClubDetailBean> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * Same flow as getNonClubRated, but the response carries a list of NonClubOrganizationBean.
     * Both results reach the view through the same onItemAction method, and only the caller's type
     * tells them apart.
     */
    public void getNonClubOrganization(NonClubOrganizationRequest request, final int type) {
        new NonClubOrganizationRepository().loadNonClubOrganizations(request, new BaseResultCallback<BaseBean<List<NonClubOrganizationBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
