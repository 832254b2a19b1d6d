/*
 * Sends a ClubDetailRequest through ClubDetailRepository.loadClubDetail and reports to a
 * CommonActionView. The view gets showLoading on start, showError with the failure message,
 * showResult with the BaseBean<String>, and then hideLoading at the end.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubDetailRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.CommonActionContract;

/**
 * 新增分组presenter
 */

public class AddGroupPresenter extends BasePresenter<CommonActionContract.CommonActionView> {

    /**
     * 添加分组
     * @param request 请求bean
     */
    public void addGroup(ClubDetailRequest request) {
        // The result is typed BaseBean<String> and is passed to showResult without being read.
        // Every view call is skipped when mView is null, so a detached screen sees nothing.
        new ClubDetailRepository().loadClubDetail(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.showResult(bean);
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
