/*
 * Serves the add-prize screen through two services: file uploads go to EventLoader.uploadFile, and
 * the non-club activity submission goes to NonClubApi.submitNonClub. Both show loading at start,
 * hide it at end, send the failure message to onError, and deliver the BaseBean<String> result
 * with the caller's type to onLikeItemClick. Both results have the same bean type, so the view
 * tells an upload from a submission only by the type the caller passed.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EventLoader;
import com.albevik.growthcompass2.api.NonClubApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.LikeContract;

/**
 * 新增获奖的Presenter
 */

public class AddPrizePresenter extends BasePresenter<LikeContract.LikeView> {

    /**
     * 上传文件
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void upload(UploadBean request, final int type) {
        // Same upload call as AddEventPresenter.upload; only the view method receiving the result
        // differs.
        new EventLoader().uploadFile(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onLikeItemClick(bean, type);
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
     * 提交非社团活动
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void addNoClubActivity(NonClubRequest request, final int type) {
        // A new NonClubApi is made per call. type is final so the callback can carry it back to
        // the view.
        new NonClubApi().submitNonClub(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onLikeItemClick(bean, type);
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
