/*
 * Presenter that loads two kinds of lists, person reviews and non-club organizations, and delivers
 * both to the same onItemAction callback of an ActivityDetailView. Each method takes a
 * caller-chosen int type, which the callback captures and passes back unchanged. That value is how
 * the view tells the two results apart: calling getClubRevoke with 1 and getNonClubOrganization
 * with 2 lets onItemAction branch on 1 or 2. Loading is shown on start and hidden on end, and
 * failures go to showError.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.request.PersionReviewRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.PersionReviewBean;
import com.albevik.growthcompass2.view.ActivityDetailContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.PersionReviewLoader;
import com.albevik.growthcompass2.api.NonClubOrganizationRepository;

import java.util.List;

public class PersionReviewPresenter extends BasePresenter<ActivityDetailContract.ActivityDetailView> {
    /**
     * 获取俱乐部
     */
    public void getClubRevoke(PersionReviewRequest request,int type) {
        // A new PersionReviewLoader is created for each call and the presenter keeps no reference
        // to it.
        new PersionReviewLoader().loadPersionReviews(request, new BaseResultCallback<BaseBean<List<PersionReviewBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PersionReviewBean>> baseBean) {
                if (mView!=null){
                    // The whole BaseBean is passed on together with the type given to
                    // getClubRevoke, so the view reads the PersionReviewBean list out of it.
                    mView.onItemAction(baseBean,type);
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

    public void getNonClubOrganization(NonClubOrganizationRequest nonClubOrganization,int type) {
        // Same flow as getClubRevoke but through NonClubOrganizationRepository. The
        // NonClubOrganizationBean list reaches the same onItemAction, so the type argument must
        // differ between the two methods for the view to know which one it received.
        new NonClubOrganizationRepository().loadNonClubOrganizations(nonClubOrganization, new BaseResultCallback<BaseBean<List<NonClubOrganizationBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> baseBean) {
                if (mView!=null){
                    mView.onItemAction(baseBean,type);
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
