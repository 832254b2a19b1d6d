/*
 * Two ClubApi requests, each wrapped in a callback that drives the attached view. Loading is shown
 * on start and hidden at the end, a failure becomes an error message, and a success is passed on
 * with the caller's type. That type is never sent to the server; it is only echoed back to
 * onItemAction. Every callback checks mView first because the view may have detached before the
 * response arrives.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.api.ClubApi;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.IndexSubmitContract;

import java.util.List;

public class JudgePresenter extends BasePresenter<IndexSubmitContract.IndexSubmitView> {
    /**
     * Fetches a list of ClubDetailBean through loadClubDetails and hands the whole BaseBean
     * wrapper, not just the list, to the view.
     */
    public void getPeopleScore(ClubDetailRequest request, final int type) {
        new ClubApi().loadClubDetails(request, new BaseResultCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClubDetailBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Follows the same flow as getPeopleScore, but loadClubInfo yields a single ClubDetailBean.
     * Both methods end in the same onItemAction, so type is what separates the two results there.
     */
    public void auditMember(ClubDetailRequest clubDetailRequest,final int type) {
        new ClubApi().loadClubInfo(clubDetailRequest, new BaseResultCallback<BaseBean<ClubDetailBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ClubDetailBean> result) {
                if (mView != null) {
                    mView.onItemAction(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
