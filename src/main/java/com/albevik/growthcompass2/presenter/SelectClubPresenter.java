/*
 * Submits a club application through ClubDetailApi and relays the outcome to the DetailView:
 * loading is shown when the call starts, the BaseBean<String> reply or the exception message is
 * forwarded, and loading is hidden at the end. Each step is skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubDetailApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.DetailContract;

public class SelectClubPresenter extends BasePresenter<DetailContract.DetailView> {

    /**
     * The request is passed on exactly as the caller built it; nothing is checked or filled in
     * here.
     */
    public void applyClub(ClubDetailRequest request) {
        new ClubDetailApi().submitClubDetail(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if(mView != null) {
                    mView.onData(baseBean);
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
